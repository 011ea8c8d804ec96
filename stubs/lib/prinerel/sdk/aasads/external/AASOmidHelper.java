// Stand-in for the Prinerel ad server's Open Measurement helper (missing from the SDK copy in the
// tree). The partner build of the OM SDK and its service script are not to be had here, so OM is
// never active: no script is injected and no measurement session is started.
package prinerel.sdk.aasads.external;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.kokteyl1.adsession.AdSession;

public class AASOmidHelper {

    private AASOmidHelper() {
    }

    public static void activate(Context context) {
    }

    /**
     * The OM service script, null here: there is none.
     */
    public static String getOmidJs(Context context) {
        return null;
    }

    public static String injectOmidJs(Context context, String html) {
        return html;
    }

    public static AdSession startHtmlAdSession(WebView webView) {
        return null;
    }

    public static void finishAdSession(AdSession session) {
        if (session != null) {
            session.finish();
        }
    }
}
