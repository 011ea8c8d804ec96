/*
 * Parses JSON with json-smart through one shared custom reader that builds ItemMap and ItemList in
 * place of the library's own containers.
 */
package unnamed;

import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;
import net.minidev.json.parser.ParseException;
import net.minidev.json.writer.JsonReaderI;

/**
 * Reads JSON text into the app's containers: objects become ItemMap (keys in text order), arrays
 * ItemList, numbers Integer, Long or Double.
 */
public abstract class JsonParser {

    /**
     * One reader with no state serves every parse and every nesting depth.
     */
    private static final JsonReaderI<Object> CONTAINERS = new JsonReaderI<Object>(JSONValue.defaultReader) {
        @Override
        public JsonReaderI<?> startObject(String key) {
            // Returning this for nested objects and arrays makes the same reader build them too,
            // so children are also ItemMap and ItemList.
            return this;
        }

        @Override
        public JsonReaderI<?> startArray(String key) {
            return this;
        }

        @Override
        public Object createObject() {
            return new ItemMap();
        }

        @Override
        public Object createArray() {
            return new ItemList();
        }

        @Override
        public void setValue(Object current, String key, Object value) {
            ((ItemMap) current).put(key, value);
        }

        @Override
        public void addValue(Object current, Object value) {
            ((ItemList) current).add(value);
        }
    };

    public static Object parse(String text) throws ParseException {
        // Each call creates a new parser in permissive mode, which also accepts some input that
        // strict JSON would reject.
        return new JSONParser(JSONParser.DEFAULT_PERMISSIVE_MODE).parse(text, CONTAINERS);
    }
}
