package unnamed;

import xb.ActivityFragmentAdZonesHelper;

/**
 * Looks up ad unit ids in the activity and fragment ad zones (raw
 * prinerel_fragment_and_activity_ad_zones): {location: {zone: {sizeName: unitId}}}.
 */
public class AdUnitConfig {

    private static AdUnitConfig instance;

    public static synchronized AdUnitConfig getInstance() {
        if (instance == null) {
            instance = new AdUnitConfig();
        }
        return instance;
    }

    /**
     * The unit id of the size in the zone of the location, or null when there is none.
     */
    public String getAdUnitId(String location, String zone, String sizeName) {
        Object zones = PrinerelDataUtils.getValue(location, ActivityFragmentAdZonesHelper.getZones());
        return PrinerelDataUtils.getString(sizeName, PrinerelDataUtils.getValue(zone, zones));
    }
}
