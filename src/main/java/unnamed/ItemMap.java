/*
 * A LinkedHashMap keyed by strings, standing for a JSON object, with helpers to copy another map
 * in, read a number and print itself as JSON.
 */
package unnamed;

import net.minidev.json.JSONValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: its keys in the order they were put.
 */
public class ItemMap extends LinkedHashMap<String, Object> {

    public ItemMap() {
    }

    /**
     * A new map holding the entries of the given map (none if it is not a map).
     */
    public static ItemMap from(Object map) {
        ItemMap itemMap = new ItemMap();
        itemMap.copyFrom(map);
        return itemMap;
    }

    /**
     * Puts the entries of the given map (nothing if it is not a map).
     */
    public void copyFrom(Object map) {
        if (map instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
                // Keys are turned into text with String.valueOf, so key 1 becomes "1" and a null
                // key becomes "null". A repeated key overwrites the value but keeps its first
                // position.
                put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    /**
     * The value under the key if it is a number, else null.
     */
    public Number getNumber(String key) {
        Object value = get(key);
        // A numeric string such as "5" is not parsed and yields null.
        return value instanceof Number ? (Number) value : null;
    }

    /**
     * The map as JSON text, which JsonParser reads back.
     */
    @Override
    public String toString() {
        // Written by json-smart, with nested maps and lists included.
        return JSONValue.toJSONString(this);
    }
}
