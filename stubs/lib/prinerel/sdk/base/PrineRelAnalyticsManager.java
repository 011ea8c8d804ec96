// Stand-in for the Prinerel ad SDK's analytics manager (the SDK's base classes are not in the tree).
// There is no analytics server: the user id is one kept for this install, the time is the device's.
package prinerel.sdk.base;

import java.util.UUID;

public class PrineRelAnalyticsManager {

    private static final PrineRelAnalyticsManager instance = new PrineRelAnalyticsManager();

    public static PrineRelAnalyticsManager getInstance() {
        return instance;
    }

    /**
     * The SDK's id of this install, made and stored on first use; "" before PrineRel is started.
     */
    public synchronized String getUserId() {
        PrineRelPreferences preferences = PrineRelPreferences.getInstance();
        if (preferences == null) {
            return "";
        }
        String id = preferences.getLifecycleString("user_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            preferences.setLifecycleString("user_id", id);
        }
        return id;
    }

    /**
     * Milliseconds since the epoch, by the device's clock.
     */
    public long getCurrentTimeFromServer() {
        return System.currentTimeMillis();
    }
}
