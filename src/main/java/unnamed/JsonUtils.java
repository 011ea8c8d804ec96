/*
 * Wraps JsonParser so callers get null instead of a checked exception for bad text.
 */
package unnamed;

import net.minidev.json.parser.ParseException;

/**
 * JSON text read back into the app's containers (as JsonParser reads it).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The ItemMap, ItemList or value of the JSON text, or null when it is not JSON.
     */
    public static Object parseOrNull(String json) {
        try {
            return JsonParser.parse(json);
        } catch (ParseException e) {
            return null;
        }
    }
}
