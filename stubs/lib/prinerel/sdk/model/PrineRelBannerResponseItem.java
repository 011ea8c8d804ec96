// Stand-in for the Prinerel ad SDK's waterfall item (the SDK's model classes are not in the tree):
// the network an ad is asked from and the zone's settings for it.
package prinerel.sdk.model;

import java.util.Hashtable;

public class PrineRelBannerResponseItem {
    public String Network;
    public String PlacementId;
    /** The zone's id at the network. */
    public String AdSpaceId;
    /** 50, 90 or 250 for a banner zone, 0 for a full-screen one. */
    public int ZoneSize;
    public boolean ZoneAdaptiveEnabled;
    public int ZoneAdaptiveCutout;
    /** Extra request parameters for the network. */
    public Hashtable<String, Object> NetworkData = new Hashtable<>();

    public PrineRelBannerResponseItem(String network, String zoneId, int zoneSize) {
        Network = network;
        PlacementId = zoneId;
        AdSpaceId = zoneId;
        ZoneSize = zoneSize;
    }
}
