/*
 * Wraps one JsonTextParser that is built lazily from the flags given at construction and then
 * reused by both parse methods.
 */
package unnamed;

import net.minidev.json.parser.ParseException;

public class JsonParserHolder {
    public JsonTextParser parser;
    public final int flags;

    public JsonParserHolder(int flags) {
        this.flags = flags;
    }

    /**
     * Chosen once at class load, solely by whether the JSON_SMART_SIMPLE system property is set.
     */
    public static int simpleMode = System.getProperty("JSON_SMART_SIMPLE") != null ? 8128 : -8193;

    public final JsonTextParser getParser() {
        if (parser == null) {
            parser = new JsonTextParser(flags);
        }
        return parser;
    }

    /**
     * Convert JSON string to object
     */
    public Object parse(String in) throws ParseException {
        return this.getParser().parse(in);
    }

    /**
     * Uses the same cached parser, with mapper shaping the result.
     */
    public Object parseWithMapper(String in, ResultMapper mapper) throws ParseException {
        return this.getParser().parseWith(in, mapper);
    }
}
