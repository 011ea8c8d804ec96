/*
 * Static wrappers that forward each safe browsing choice, going back, proceeding or showing the
 * interstitial, with its reporting flag to the platform response.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

public abstract class SafeBrowsingKt {
   public static final void backToSafety(SafeBrowsingResponse response, boolean report) {
      response.backToSafety(report);
   }

   public static final void proceed(SafeBrowsingResponse response, boolean report) {
      response.proceed(report);
   }

   public static final void showInterstitial(SafeBrowsingResponse response, boolean allowReporting) {
      response.showInterstitial(allowReporting);
   }
}
