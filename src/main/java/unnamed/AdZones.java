/*
 * Gives the three fixed ad zone names as one shared list, always in the same order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Names of the fixed ad zones of a screen: the top and bottom banner containers and the rewarded
 * zone, which has no container.
 */
public final class AdZones {

    /**
     * Fixed-size list: set works, but add or remove throws UnsupportedOperationException.
     */
    public static final List<String> zones = Arrays.asList("topZone", "bottomZone", "rewardedZone");

    private AdZones() {
    }
}
