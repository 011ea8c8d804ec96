package net.caldalor.maksapp.manager;

/**
 * Process-wide holder of the interstitial ads; created once by the Application after the ad zones
 * are read.
 */
public class PrinerelInterstitialManager {

    private static PrinerelInterstitialManager INSTANCE;

    private PrinerelInterstitialManager() {
    }

    public static void init() {
        if (INSTANCE == null) {
            INSTANCE = new PrinerelInterstitialManager();
        }
    }
}
