// Stand-in for the Obsalio push SDK's bundle helper (the SDK's core classes are not in the tree).
package com.obsalio;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleUtil {

    private BundleUtil() {
    }

    /** The bundle's values by their keys. */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
