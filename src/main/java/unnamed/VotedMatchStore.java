/*
 * A lazily created shared instance stores one setting per voted match. The key is a fixed prefix
 * plus the match's "id", and the value is the match's "date". contains only checks that some value
 * exists, so the stored date is never read here. A second put for the same id overwrites the
 * earlier entry.
 */
package unnamed;

/**
 * The matches whose survey was voted in on this device, kept in the app's settings under each
 * match's id: a match counts as voted by its id alone, whatever else its record holds.
 */
public class VotedMatchStore {

    private static final String KEY_PREFIX = "voted_match_";

    private static VotedMatchStore instance;

    public static synchronized VotedMatchStore getInstance() {
        if (instance == null) {
            instance = new VotedMatchStore();
        }
        return instance;
    }

    public boolean contains(ItemMap match) {
        return SettingsStore.getInstance().getString(KEY_PREFIX + PrinerelDataUtils.getString("id", match), null) != null;
    }

    /**
     * Records the match as voted, with the date of its record; with writeNow the record is written
     * at once, otherwise in the background.
     */
    public void put(ItemMap match, boolean writeNow) {
        SettingsStore.getInstance().putString(KEY_PREFIX + PrinerelDataUtils.getString("id", match),
                PrinerelDataUtils.getString("date", match), writeNow ? 1 : 0);
    }
}
