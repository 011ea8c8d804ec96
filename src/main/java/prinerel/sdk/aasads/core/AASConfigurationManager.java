/*
 * A lazily created, process-wide singleton that reads ids from the AASConfiguration given to
 * setConfiguration. Its getters read that configuration directly, so setConfiguration must run
 * before any of them.
 */
package prinerel.sdk.aasads.core;

public class AASConfigurationManager {

    private static final Object lock = new Object();
    private static AASConfigurationManager instance;
    private AASConfiguration mConfiguration;

    /**
     * Checks without the lock first, then re-checks inside it, so only one instance is created
     * even when threads race.
     */
    public static AASConfigurationManager getInstance() {
        AASConfigurationManager result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    instance = result = new AASConfigurationManager();
                }
            }
        }
        return result;
    }

    public String getPrinerelUserId() {
        return mConfiguration.getSettings().getExternalUserId();
    }

    public String getApplicationId() {
        return mConfiguration.getSettings().getAppId();
    }

    public String getIdfa() {
        return mConfiguration.getSettings().getIdfa();
    }

    public void setConfiguration(AASConfiguration config) {
        mConfiguration = config;
    }

    public boolean showPersonalizedAds() {
        return true;
    }
}
