/*
 * Keeps the followed live score matches in memory. They are loaded once from SettingsStore when
 * the singleton is first made, and the whole list is rewritten as JSON after every change.
 * setMatchSelected is the only path for changes: it updates the list, saves it, sends the match id
 * to the push SDK's user profile, then tells the listeners. Matches are found by matchId, ignoring
 * case.
 */
package unnamed;

import com.obsalio.Obsalio;

import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches the member follows for live score notifications (their live score items), kept in
 * SettingsStore. Each change is handed to the push SDK's profile (its live score selected matches)
 * and told to the listeners.
 */
public class ObsalioManager {

    private static final String LIVE_SCORES_KEY = "ObsalioManager_liveScores";

    private static ObsalioManager instance;

    private final List<MatchSelectionStatusListener> listeners = new ArrayList<>();
    private final Data data = new Data();

    private ObsalioManager() {
        SettingsStore store = SettingsStore.getInstance();
        // Without a store, the list starts empty.
        String text = (store != null) ? store.getString(LIVE_SCORES_KEY, null) : null;
        if (text != null) {
            try {
                ItemList saved = PrinerelDataUtils.getList(null, JsonParser.parse(text));
                if (saved != null) {
                    // Only a saved list is loaded; anything else leaves the list empty.
                    data.liveScores.addAll(saved);
                }
            } catch (ParseException e) {
                // an unreadable store starts with no followed match
            }
        }
    }

    public static synchronized ObsalioManager getInstance() {
        if (instance == null) {
            instance = new ObsalioManager();
        }
        return instance;
    }

    public void addListener(MatchSelectionStatusListener listener) {
        // A listener registered twice is kept once, so it hears each change only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MatchSelectionStatusListener listener) {
        listeners.remove(listener);
    }

    public Data getData() {
        // Hands out the live list, not a copy. Changing it directly skips both saving and
        // notifying.
        return data;
    }

    public boolean isFavorite(String matchId) {
        return data.indexOf(matchId) >= 0;
    }

    /**
     * Follows or stops following the match; a match without a matchId is left alone.
     */
    public void setMatchSelected(ItemMap match, boolean selected) {
        String matchId = PrinerelDataUtils.getString("matchId", match);
        if (matchId == null) {
            return;
        }
        // Any existing entry is removed first. Selecting a match again replaces its stored item
        // and moves it to the end rather than adding a duplicate.
        int index = data.indexOf(matchId);
        if (index >= 0) {
            data.liveScores.remove(index);
        }
        if (selected) {
            data.liveScores.add(match);
        }
        SettingsStore store = SettingsStore.getInstance();
        if (store != null) {
            store.putString(LIVE_SCORES_KEY, JSONValue.toJSONString(data.liveScores), 0);
        }

        // A new profile object carries only this change: the match id, wrapped in a one-item list,
        // is added to or removed from its selected matches.
        MyObsalioUser user = new MyObsalioUser();
        if (selected) {
            user.liveScoresSelectedMatches.add(ListUtils.listOf(matchId));
        } else {
            user.liveScoresSelectedMatches.remove(ListUtils.listOf(matchId));
        }
        Obsalio.updateUserProfile(user);

        // Listeners are called over a copy, so a listener may add or remove listeners while being
        // notified.
        for (MatchSelectionStatusListener listener : new ArrayList<>(listeners)) {
            listener.onMatchSelectionStatusChanged(match);
        }
    }

    /**
     * The followed matches.
     */
    public static class Data {

        private final ItemList liveScores = new ItemList();

        public ItemList getLiveScores() {
            return liveScores;
        }

        private int indexOf(String matchId) {
            for (int i = 0; i < liveScores.size(); i++) {
                // Rows without a matchId never match, and a null matchId finds nothing.
                if (matchId != null && matchId.equalsIgnoreCase(PrinerelDataUtils.getString("matchId", liveScores.get(i)))) {
                    return i;
                }
            }
            return -1;
        }
    }
}
