/*
 * Builds a PrineRelView for one zone, ad size, listener and binder, and can start its load at
 * once.
 */
package unnamed;

import android.app.Activity;

import prinerel.sdk.PrineRelView;
import prinerel.sdk.PrineRelViewBinder;

/**
 * Creates the Prinerel banner view of a zone and, when asked, starts its load.
 */
public class PrinerelViewFactory {

    public static PrineRelView createView(Activity activity, String zoneId, int adSize, PrinerelViewListener listener, PrineRelViewBinder binder, boolean load) {
        PrineRelView view = new PrineRelView(activity, zoneId, adSize, listener, binder);
        if (load) {
            // When load is false the view comes back unloaded, so the caller starts the load
            // later.
            view.load();
        }
        return view;
    }
}
