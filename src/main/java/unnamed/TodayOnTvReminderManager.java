/*
 * Keeps the ids of the programmes with a reminder on as a JSON array string in SettingsStore, and
 * mirrors every switch to the push SDK's user profile. Both public methods read the item's "id"
 * through PrinerelDataUtils. An item without one is never reported as enabled and is ignored when
 * set. Each setReminderEnabled call reloads the whole list, edits it, writes it back and then
 * sends a profile update that holds just that one id.
 */
package unnamed;

import com.obsalio.Obsalio;

import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The programmes of "today on TV" whose reminder the member switched on, by their "id". They are
 * kept in SettingsStore, and each change is added to or removed from the selectedTVPrograms of the
 * push SDK's user profile, whose push is the reminder.
 */
public class TodayOnTvReminderManager {

    private static final String REMINDERS_KEY = "TodayOnTvReminderManager_reminders";

    private static TodayOnTvReminderManager instance;

    public static synchronized TodayOnTvReminderManager getInstance() {
        if (instance == null) {
            instance = new TodayOnTvReminderManager();
        }
        return instance;
    }

    public boolean isReminderEnabled(Object item) {
        // An item with no id counts as off; otherwise the stored text is parsed again on every
        // call.
        String id = PrinerelDataUtils.getString("id", item);
        return id != null && load().contains(id);
    }

    public void setReminderEnabled(Object item, boolean enabled) {
        String id = PrinerelDataUtils.getString("id", item);
        if (id == null) {
            return;
        }
        List<Object> reminders = load();
        // Removing first keeps each id at most once: enabling twice leaves one entry, and
        // disabling an absent id changes nothing but still rewrites the setting.
        reminders.remove(id);
        if (enabled) {
            reminders.add(id);
        }
        SettingsStore.getInstance().putString(REMINDERS_KEY, JSONValue.toJSONString(reminders), 0);

        // A fresh profile object carries only this change; the id is wrapped in a one-element list
        // to be added to or removed from selectedTVPrograms.
        MyObsalioUser user = new MyObsalioUser();
        if (enabled) {
            user.selectedTVPrograms.add(Collections.singletonList(id));
        } else {
            user.selectedTVPrograms.remove(Collections.singletonList(id));
        }
        Obsalio.updateUserProfile(user);
    }

    /**
     * Returns a new mutable list; when nothing is stored or the text fails to parse it is empty,
     * so the next change overwrites unreadable text.
     */
    private static List<Object> load() {
        List<Object> reminders = new ArrayList<>();
        String text = SettingsStore.getInstance().getString(REMINDERS_KEY, null);
        if (text != null) {
            try {
                ItemList stored = PrinerelDataUtils.getList(null, JsonParser.parse(text));
                if (stored != null) {
                    reminders.addAll(stored);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return reminders;
    }
}
