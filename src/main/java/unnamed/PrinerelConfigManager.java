/*
 * A singleton with no state of its own. Each call looks up a named ad context in the zones that
 * RecyclerAdZonesHelper provides, then reads one part of that context.
 */
package unnamed;

import xb.RecyclerAdZonesHelper;

/**
 * Reads the recycler list ad zones (raw prinerel_recycler_ad_zones), one entry per ad context
 * name: {"unitIds": {sizeName: unitId}, "fixedAds": [{section, position, size}],
 * "repeatingAds": {section, every, size}}.
 */
public class PrinerelConfigManager {

    private static PrinerelConfigManager instance;

    public static synchronized PrinerelConfigManager getInstance() {
        if (instance == null) {
            instance = new PrinerelConfigManager();
        }
        return instance;
    }

    private Object getContext(String contextName) {
        // The zones are looked up anew on every call, and no result is cached here.
        return PrinerelDataUtils.getValue(contextName, RecyclerAdZonesHelper.getZones());
    }

    public ItemMap getUnitIds(String contextName) {
        // Each getter reads a single key of the context found by name.
        return PrinerelDataUtils.getMap("unitIds", getContext(contextName));
    }

    public ItemList getFixedAds(String contextName) {
        return PrinerelDataUtils.getList("fixedAds", getContext(contextName));
    }

    public ItemMap getRepeatingAds(String contextName) {
        return PrinerelDataUtils.getMap("repeatingAds", getContext(contextName));
    }

    /**
     * Whether the context has an entry for the kind of ads ("fixedAds", "repeatingAds").
     */
    public boolean isEnabled(String contextName, String adsKey) {
        // Only presence counts, so an empty fixedAds list or an empty repeatingAds map still
        // counts as enabled.
        return PrinerelDataUtils.getValue(adsKey, getContext(contextName)) != null;
    }
}
