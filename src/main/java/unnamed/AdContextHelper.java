package unnamed;

/**
 * Turns the name of a screen that asks for a rewarded ad (its ad context) into the ad zone that
 * serves it: the zone given for that name in the rewarded ad zones resource, else the name itself.
 */
public class AdContextHelper {

    private static AdContextHelper instance;

    public static synchronized AdContextHelper getInstance() {
        if (instance == null) {
            instance = new AdContextHelper();
        }
        return instance;
    }

    public String resolveAdContext(String adContextName) {
        ResourceManager resourceManager = ResourceManager.getInstance();
        Object zones = resourceManager != null ? resourceManager.getRawResourceObject(ResourceIds.prinerel_rewarded_ad_zones) : null;
        return PrinerelDataUtils.getStringOr(adContextName, zones, adContextName);
    }
}
