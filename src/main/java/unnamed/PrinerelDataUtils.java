/*
 * Reads typed values out of loosely typed ItemMap and ItemList data without throwing on missing
 * keys or wrong types. Each getter checks hasKey and the exact boxed type, and signals a miss with
 * null or a MIN_VALUE sentinel. The Or variants replace that sentinel with the caller's default.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public abstract class PrinerelDataUtils {

    /**
     * False for null, for anything that is not an ItemMap, and for absent keys.
     */
    public static boolean hasKey(String key, Object data) {
        return data instanceof ItemMap && ((ItemMap) data).containsKey(key);
    }

    public static boolean getBoolean(String key, Object data) {
        if (hasKey(key, data)) {
            Object temp = ((ItemMap) data).get(key);
            // A stored Boolean false and a missing key both return false.
            if (temp != null && temp instanceof Boolean) {
                return (boolean) temp;
            }
        }
        return false;
    }

    public static float getFloat(String key, Object data) {
        if (hasKey(key, data)) {
            Number value = ((ItemMap) data).getNumber(key);
            // Float.MIN_VALUE is the smallest positive float, not the most negative, and here
            // marks a missing or null number.
            return value == null ? Float.MIN_VALUE : value.floatValue();
        }
        return Float.MIN_VALUE;
    }

    public static float getFloatOr(String key, Object data, float def) {
        float value = getFloat(key, data);
        // A stored value equal to Float.MIN_VALUE is treated as missing too and replaced by def.
        return value == Float.MIN_VALUE ? def : value;
    }

    public static int getInt(String key, Object data) {
        if (hasKey(key, data)) {
            Object temp = ((ItemMap) data).get(key);
            // Only a boxed Integer is accepted; a Long, such as those from
            // PrineRelSettings.querySession, yields Integer.MIN_VALUE.
            if (temp != null && temp instanceof Integer) {
                return (int) temp;
            }
        }
        return Integer.MIN_VALUE;
    }

    public static int getIntOr(String key, Object data, int def) {
        int value = getInt(key, data);
        return value == Integer.MIN_VALUE ? def : value;
    }


    public static ItemList getList(String key, Object data) {
        // With a null key, data itself is returned when it is an ItemList, so callers can read a
        // top-level list; getMap does the same for maps.
        if (key != null) {
            if (hasKey(key, data)) {
                Object temp = ((ItemMap) data).get(key);
                if (temp != null && temp instanceof ItemList) {
                    return (ItemList) temp;
                }
            }
        } else if (data instanceof ItemList) {
            return (ItemList) data;
        }
        return null;
    }

    public static ItemMap getMap(String key, Object data) {
        if (key != null) {
            if (hasKey(key, data)) {
                Object temp = ((ItemMap) data).get(key);
                if (temp != null && temp instanceof ItemMap) {
                    return (ItemMap) temp;
                }
            }
        } else if (data instanceof ItemMap) {
            return (ItemMap) data;
        }
        return null;
    }

    public static List getListOfType(String key, Class clazz, Object data) {
        ItemList itemList = getList(key, data);

        List list = null;
        if (itemList != null && !itemList.isEmpty()) {
            for (Object temp : itemList) {
                // Matches the exact class, so instances of subclasses of clazz are skipped.
                if (temp.getClass().equals(clazz)) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(clazz.cast(temp));
                }
            }
        }

        // null rather than an empty list when the key is missing, the list is empty or nothing
        // matches.
        return list;
    }

    public static long getLong(String key, Object data) {
        if (hasKey(key, data)) {
            Object temp = ((ItemMap) data).get(key);
            // Only a boxed Long counts; an Integer value gives Long.MIN_VALUE.
            if (temp != null && temp instanceof Long) {
                return ((long) temp);
            }
        }
        return Long.MIN_VALUE;
    }

    public static long getLongOr(String key, Object data, long def) {
        long value = getLong(key, data);
        return value == Long.MIN_VALUE ? def : value;
    }

    public static Object getValue(String key, Object data) {
        // A null key returns data unchanged; any key on a non-map returns null.
        if (key != null) {
            if (hasKey(key, data)) {
                return ((ItemMap) data).get(key);
            } else {
                return null;
            }
        } else {
            return data;
        }
    }

    public static String getString(String key, Object data) {
        if (hasKey(key, data)) {
            Object temp = ((ItemMap) data).get(key);
            if (temp != null && temp instanceof String) {
                return (String) temp;
            }
        }
        return null;
    }

    public static String getFirstString(List<String> keys, Object data) {
        String ret = null;
        // Keys are tried in order and the first non-null String wins. With no match or no keys the
        // result is null.
        for (String key : keys) {
            ret = getString(key, data);
            if (ret != null) {
                break;
            }
        }
        return ret;
    }

    public static String getStringOr(String key, Object data, String def) {
        String value = getString(key, data);
        return value == null ? def : value;
    }

    public static TreeMap getSortedStringMap(String key, Object data) {
        AbstractMap map = getMap(key, data);
        if (map != null) {
            TreeMap stringMap = new TreeMap<String, String>();
            // Keys are cast to String and each value is turned into text with String.valueOf, so a
            // null value becomes "null"; the TreeMap sorts entries by key.
            for (String mapKey : (Set<String>) map.keySet()) {
                stringMap.put(mapKey, String.valueOf(map.get(mapKey)));
            }
            return stringMap;
        }
        return null;
    }
}
