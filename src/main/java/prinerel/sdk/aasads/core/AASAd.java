/*
 * Declares what every ad type offers: loading, a ready check, custom data, teardown, its space,
 * size and type, and the listener it reports to.
 */
package prinerel.sdk.aasads.core;

import java.util.Hashtable;

public interface AASAd {

    /**
     * Status codes numbered in lifecycle order, from NEW (0) to DISMISSED (5).
     */
    class ADStatus {
        public static final int NEW = 0;
        public static final int AD_LOADING = 1;
        public static final int LOADED = 2;
        public static final int SHOWING = 3;
        public static final int SHOWED = 4;
        public static final int DISMISSED = 5;
    }

    interface AASAdListener {
        void onReady();

        void onFailToLoad(AASError error);

        void onShow();

        void onDismiss();

        void onClick();
    }

    /**
     * Adds two full-screen callbacks as empty defaults, so subclasses override only the ones they
     * need.
     */
    abstract class FullScreenAdListener implements AASAdListener {
        public void onComplete() {
        }

        public void onFailToShow() {
        }
    }

    abstract class BannerAdListener implements AASAdListener {
    }

    void load();

    boolean isLoaded();

    void setCustomData(Hashtable<String, Object> customData);

    Hashtable<String, Object> getCustomData();

    void destroy();

    String getAdSpace();

    String getAdSize();

    String getAdType();

    boolean isParametersValid();

    AASAdListener getAdListener();
}
