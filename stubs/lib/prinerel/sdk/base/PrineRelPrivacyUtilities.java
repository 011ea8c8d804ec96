// Stand-in for the Prinerel ad SDK's privacy helper (the SDK's base classes are not in the tree):
// it answers from PrineRel's configuration.
package prinerel.sdk.base;

public class PrineRelPrivacyUtilities {

    private PrineRelPrivacyUtilities() {
    }

    /**
     * Whether the network must treat the user's data as restricted under GDPR: GDPR applies and
     * the user has not consented ("1").
     */
    public static boolean isPrivacyEnabledForGDPR(String network) {
        PrineRel.Configuration configuration = PrineRel.getInstance().getConfiguration();
        return configuration.isGDPRRequired() && !"1".equals(configuration.getUserConsent());
    }

    public static boolean isPrivacyEnabledForCCPA(String network) {
        return PrineRel.getInstance().getConfiguration().isCCPARequired();
    }
}
