package net.caldalor.maksapp.fragment.front;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.AdLoadLogsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.PrinerelDataUtils;
import unnamed.ButtonClickListener;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.AdLoadLogsSession;
import unnamed.LayoutResIds;
import unnamed.MenuIds;
import unnamed.ViewIds2;

/**
 * Shows the on-device ad load attempt log, filterable by ad type and by result.
 * The options menu can clear the log after a confirmation dialog, which then
 * closes the app.
 */
public class AdLoadLogsFragment extends LinearListingFragment {

    /** Maximum number of attempts loaded at once. */
    private static final int RECENT_ATTEMPTS_LIMIT = 5000;

    /** Position of the result selector. */
    private static final int SELECTOR_POSITION_RESULT = 1;
    /** Position of the type selector. */
    private static final int SELECTOR_POSITION_TYPE = 0;

    /**
     * Sentinel value for both selectors; it is compared by equals, and a null selection from the
     * tabbar is mapped to it, so "no selection" and "All" filter the same way.
     */
    private static final String FILTER_ALL = "All";

    /**
     * Both filters start at FILTER_ALL, matching the pre-selected position 0 of each selector, so
     * the first load shows the unfiltered log.
     */
    private String currentTypeFilter = FILTER_ALL;
    private String currentResultFilter = FILTER_ALL;
    /** Unfiltered snapshot, re-applied against the current selector state so the two filters always AND together. */
    private ItemList allAttempts;
    /** Set by {@link #onRefresh()} so the very next data load doesn't scroll: the user asked
     *  for a reload, not to navigate. Consumed once the refresh-driven re-apply happens;
     *  plain navigation doesn't set it and keeps the newest-session jump. */
    private boolean skipNextAutoScroll;

    @Override
    public boolean supressActivityOptionsMenu() {
        return true;
    }

    @Override
    public int getOptionsMenuResId() {
        //ad_load_logs_fragment
        return MenuIds.ad_load_logs_fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the base class handles take precedence; only unhandled ones reach the truncate
        // action.
        boolean ret = super.onOptionsItemSelected(item);
        if(ret) {
            return true;
        }
        // Truncation is never done directly from the menu; it always goes through the confirmation
        // dialog.
        if(item.getItemId() == ViewIds2.action_truncate_ad_load_log) {
            confirmTruncateAttempts();
            return true;
        }
        return ret;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String zoneType) {
        return false;
    }

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    /** Swipe-to-refresh reload (see {@link #skipNextAutoScroll}) */
    @Override
    public void onRefresh() {
        skipNextAutoScroll = true;
        super.onRefresh();
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // The base fetch runs first; the log is then read synchronously from the local session
        // rather than through a network request.
        reloadAttempts();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new AdLoadLogsRecyclerAdapter(this);
    }

    //selector tabbar
    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return 2;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar,
                                           int selectorPosition) {

        ItemList ret = new ItemList();

        if (selectorPosition == SELECTOR_POSITION_RESULT) {
            // The three-argument form also sets the short bar title shown when "All" is selected;
            // the other options have no bar title.
            ret.add(filterOption("All - Results", "Results", FILTER_ALL));
            // Filter values are compared case-sensitively with the item's "result" field, so they
            // must match the stored spelling exactly.
            ret.add(filterOption("Fill", "fill"));
            ret.add(filterOption("No-fill", "no-fill"));
            ret.add(filterOption("Error", "error"));
            ret.add(filterOption("Timeout", "timeout"));
        }
        else {
            ret.add(filterOption("All - Types", "Types", FILTER_ALL));
            // These values are compared case-sensitively with the item's "ad_integration_type"
            // field.
            ret.add(filterOption("Sticky", "Sticky"));
            ret.add(filterOption("Scroll", "Scroll"));
            ret.add(filterOption("Interstitial", "Interstitial"));
        }

        return ret;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar,
                                             int selectorPosition) {
        // These three keys must stay in step with the keys written by filterOption.
        return "filterValue";
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar,
                                                 int selectorPosition) {
        return "title";
    }

    @Override
    public String selectorTabbarItemBarTitleTextKey(SelectorTabbar selectorTabbar,
                                                    int selectorPosition) {
        return "barTitle";
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar,
                                                     int selectorPosition) {
        return 0;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar,
                                                            int selectorPosition) {
        return selectorPosition == SELECTOR_POSITION_RESULT ? "Results" : "Types";
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar,
                                               int selectorPosition) {
        // Always re-read both selectors' current values, not just the one that reported the change.
        String selectedValue = (String) selectorTabbar.getItemAt(SELECTOR_POSITION_TYPE).getSelectedValue();
        // A change on either selector rebuilds both filters, so the type and result filters always
        // AND together.
        currentTypeFilter = selectedValue == null ? FILTER_ALL : selectedValue;

        selectedValue = (String) selectorTabbar.getItemAt(SELECTOR_POSITION_RESULT).getSelectedValue();
        currentResultFilter = selectedValue == null ? FILTER_ALL : selectedValue;

        applyFilterToAdapter();
    }

    private ItemMap filterOption(String title, String filterValue) {
        ItemMap selectorItem = new ItemMap();
        selectorItem.put("title", title);
        selectorItem.put("filterValue", filterValue);
        return selectorItem;
    }

    private ItemMap filterOption(String title, String barTitle, String filterValue) {
        ItemMap selectorItem = filterOption(title, filterValue);
        selectorItem.put("barTitle", barTitle);
        return selectorItem;
    }

    /** Re-queries the on-device log and re-applies the current filters. */
    private void reloadAttempts() {
        AdLoadLogsSession session = AdLoadLogsSession.getInstance();
        // Without a session, the log snapshot and the refresh indicator are left untouched.
        if(session == null) {
            return;
        }
        // At most RECENT_ATTEMPTS_LIMIT (5000) attempts are loaded; older ones never reach the
        // list, whatever the filters are.
        allAttempts = session.getRecentAttempts(RECENT_ATTEMPTS_LIMIT);
        applyFilterToAdapter();
        if(swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void applyFilterToAdapter() {
        // Selector changes that arrive before the first load are kept in the fields and applied
        // once data exists.
        if(allAttempts == null) {
            return;
        }
        ItemList filtered;
        if(FILTER_ALL.equals(currentTypeFilter) && FILTER_ALL.equals(currentResultFilter)) {
            // With both filters on "All", the adapter gets the snapshot itself with no copy.
            filtered = allAttempts;
        }
        else {
            // Filtering keeps the snapshot's order; for example, 10 attempts with 3 of type
            // "Sticky" and result "fill" give a 3-row list.
            filtered = new ItemList();
            for(Object item : allAttempts) {
                boolean matchesType = FILTER_ALL.equals(currentTypeFilter)
                        || currentTypeFilter.equals(PrinerelDataUtils.getString("ad_integration_type", item));
                boolean matchesResult = FILTER_ALL.equals(currentResultFilter)
                        || currentResultFilter.equals(PrinerelDataUtils.getString("result", item));
                if(matchesType && matchesResult) {
                    filtered.add(item);
                }
            }
        }
        AdLoadLogsRecyclerAdapter adapter = getRecyclerAdapterAs(AdLoadLogsRecyclerAdapter.class);
        if(adapter != null) {
            adapter.setData(filtered);
            adapter.notifyDataSetChanged();

            //A refresh reload stays where the user is -- the newest-session jump is
            //only for arriving at the log, not for reloading it in place.
            if(skipNextAutoScroll) {
                // The flag is cleared only when an adapter is present, so a refresh with no
                // adapter still suppresses the next scroll.
                skipNextAutoScroll = false;
            }
            else {
                scrollToMostRecentAppSessionStart(adapter);
            }
        }
    }

    /** Smoothly jumps to the newest app session's start row, or straight to the top when there is none. */
    private void scrollToMostRecentAppSessionStart(AdLoadLogsRecyclerAdapter adapter) {
        int position = adapter.indexOfMostRecentAppSessionStart();
        // A negative index means there is no session start: the list jumps to row 0 without
        // animation. Otherwise it scrolls smoothly to that row.
        scrollToPosition(position < 0 ? 0 : position, position >= 0);
    }

    /**
     * Brings {@code position} into view: with {@code bottom} set it scrolls smoothly and
     * aligns the target with the viewport's bottom edge, otherwise it jumps to the
     * position without offset.
     */
    private void scrollToPosition(int position, boolean bottom) {
        if(recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if(!(lm instanceof LinearLayoutManager)) {
            // Layout managers other than LinearLayoutManager get a plain jump with no alignment.
            recyclerView.scrollToPosition(position);
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        if(!bottom) {
            llm.scrollToPositionWithOffset(position, 0);
            return;
        }
        // Posted so the smooth scroll starts after the adapter's data change has been laid out;
        // otherwise the target row may not exist yet.
        recyclerView.post(() -> {
            androidx.recyclerview.widget.LinearSmoothScroller scroller =
                    new androidx.recyclerview.widget.LinearSmoothScroller(requireContext()) {
                        @Override
                        public int getVerticalSnapPreference() {
                            //align the target's bottom edge with the viewport's bottom edge
                            return LinearSmoothScroller.SNAP_TO_END;
                        }
                    };
            scroller.setTargetPosition(position);
            llm.startSmoothScroll(scroller);
        });
    }

    private void confirmTruncateAttempts() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        NotificationDialogFragment.Builder builder =
                new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
        builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                .setTitleText("Clear Ad Load Log")
                .setMessageText("This permanently deletes every locally logged ad load attempt on this device "
                        + "(not just the ones currently shown by your filters). It only clears this device's own "
                        + "diagnostic history — it doesn't affect any other device. This can't be undone.\n\n"
                        + "THE APP WILL CLOSE.")
                .setListener(new AdLoadLogsFragment.TruncateConfirmListener())
                .setNegativeButtonText("Cancel")
                .setPositiveButtonText("Clear");
        // The dialog needs an activity, so when the fragment is detached nothing is shown.
        DialogShower.show(activity, builder);
    }

    /**
     * Clears the on-device log once the user confirms, then closes the app.
     */
    public class TruncateConfirmListener implements ButtonClickListener {
        @Override
        public void onNegativeButtonClick(View view) {
            //user changed their mind -- nothing to do
        }

        @Override
        public void onPositiveButtonClick(View view) {
            AdLoadLogsSession session = AdLoadLogsSession.getInstance();
            if(session != null) {
                // Clears the whole table, not just the filtered rows, as the dialog text states.
                session.clearTable();
            }
            // The process is killed even when no session exists, so confirming always closes the
            // app.
            killApp();
        }
    }

    private void killApp(){
        int pid = android.os.Process.myPid();
        // Ends this process immediately, with no lifecycle callbacks and no chance to save state.
        android.os.Process.killProcess(pid);
    }
}
