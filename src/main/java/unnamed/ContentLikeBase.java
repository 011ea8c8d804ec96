/*
 * Subclasses supply the id key, the store tag, the finish-time key and the date format. Every
 * public method reloads the whole set as a JSON object mapping each id to its finish time, with
 * expired ids left out. save and remove change that object and write it back whole, so the store
 * holds one JSON string per subclass. The public methods are synchronized on the instance, so the
 * read-modify-write steps of one helper do not interleave.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps, on this device, the ids of the items the user has acted on (liked, disliked), in the
 * settings store under the subclass's tag. An id is kept until the finish time its item carried
 * under getFinishTimeKey() (read with getDateFormat()) has passed; an item without one is kept
 * until it is removed.
 */
public abstract class ContentLikeBase implements ContentConfig {

    @Nullable
    public String getItemId(Object item) {
        return PrinerelDataUtils.getString(getIdKey(), item);
    }

    public synchronized boolean contains(String id) {
        // Null or empty ids are never found, and expired ids are not found either, because load
        // drops them.
        return id != null && !id.isEmpty() && load().has(id);
    }

    /**
     * @param writeNow true writes the store at once, false in the background
     */
    public synchronized void save(Object item, boolean writeNow) {
        String id = getItemId(item);
        if (id == null || id.isEmpty()) {
            return;
        }
        String finishTimeKey = getFinishTimeKey();
        // When there is no finish-time key, or the item lacks a finish time, the id is stored with
        // an empty string, which load never expires.
        String finishTime = finishTimeKey != null ? PrinerelDataUtils.getString(finishTimeKey, item) : null;
        JSONObject items = load();
        try {
            // Saving an id again overwrites its finish time.
            items.put(id, finishTime != null ? finishTime : "");
        } catch (JSONException e) {
            return;
        }
        store(items, writeNow);
    }

    public synchronized void remove(String id) {
        JSONObject items = load();
        // Writes only when the id was present; ids that load dropped as expired are left out of
        // the store at the next write.
        if (items.remove(id) != null) {
            store(items, false);
        }
    }

    private JSONObject load() {
        JSONObject items = null;
        String stored = SettingsStore.getInstance().getString(getTag(), null);
        if (stored != null) {
            try {
                items = new JSONObject(stored);
            } catch (JSONException ignored) {
            }
        }
        if (items == null) {
            return new JSONObject();
        }
        List<String> expiredIds = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<String> ids = items.keys(); ids.hasNext(); ) {
            String id = ids.next();
            String finishTime = items.optString(id);
            if (!finishTime.isEmpty()) {
                try {
                    // A time that fails to parse keeps its id. For example, an id stored with a
                    // finish time one hour ago is left out of the result, while one with a time
                    // tomorrow stays.
                    Date finishDate = getDateFormat().parse(finishTime);
                    if (finishDate != null && finishDate.getTime() < now) {
                        expiredIds.add(id);
                    }
                } catch (ParseException ignored) {
                }
            }
        }
        // Removed after the walk so that the keys iterator is not changed while it is in use.
        for (String id : expiredIds) {
            items.remove(id);
        }
        return items;
    }

    private void store(JSONObject items, boolean writeNow) {
        // writeNow maps to mode 1 and otherwise to mode 0 in SettingsStore.putString.
        SettingsStore.getInstance().putString(getTag(), items.toString(), writeNow ? 1 : 0);
    }
}
