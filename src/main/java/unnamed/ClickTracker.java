/*
 * Sends one Firebase Click event for each tapped pulse item, through a single eager instance.
 */
package unnamed;

import android.os.Bundle;

/**
 * Reports taps on the pulse items (stories and cards) to analytics, with the item's card id.
 */
public final class ClickTracker {

    private static final ClickTracker instance = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return instance;
    }

    public void trackClick(Object itemData, boolean story) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", PrinerelDataUtils.getString("card_id", itemData));
        // The story flag picks the category: true gives PulseStory and false gives PulseCard.
        bundle.putString("item_category", story ? "PulseStory" : "PulseCard");
        Analytics.getInstance().logFirebaseEvent("Click", bundle);
    }
}
