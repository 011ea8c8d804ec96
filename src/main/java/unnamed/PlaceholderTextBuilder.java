/*
 * Replaces placeholder strings in a text with values read by field name from an ItemMap, and
 * returns the result as a Spannable that carries no spans.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.Map;

/**
 * Fills the placeholders of a text: each key of the pairs (e.g. "%%_PLAYER_NAME_%%") with the value
 * of the data field that it names (e.g. "playerName"); a placeholder whose field is missing becomes
 * empty. The app's one caller passes no last argument.
 */
public class PlaceholderTextBuilder {

    private final String text;
    private final ItemMap data;
    private final Map<String, String> nestedPlaceholderKeyPairs;

    /**
     * The context and extra arguments are not kept.
     */
    public PlaceholderTextBuilder(Context context, String text, ItemMap data, Map<String, String> nestedPlaceholderKeyPairs, Object extra) {
        this.text = text;
        this.data = data;
        this.nestedPlaceholderKeyPairs = nestedPlaceholderKeyPairs;
    }

    /**
     * The filled text, or null when there is no text.
     */
    public Spannable build() {
        if (text == null) {
            return null;
        }
        String filled = text;
        // The pairs map must not be null. Each pair replaces every occurrence of its key, in the
        // map's iteration order.
        for (Map.Entry<String, String> pair : nestedPlaceholderKeyPairs.entrySet()) {
            // Text "Hi %%_PLAYER_NAME_%%" with the pair to "playerName" and data {playerName:
            // "P1"} gives "Hi P1". A later pair also scans any text put in by earlier pairs.
            filled = filled.replace(pair.getKey(), PrinerelDataUtils.getStringOr(pair.getValue(), data, ""));
        }
        return new SpannableString(filled);
    }
}
