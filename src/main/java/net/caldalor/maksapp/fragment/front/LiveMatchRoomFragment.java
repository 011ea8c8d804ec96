/*
 * Lists live-commentary games for one chosen month, shown in three sections: today, future and
 * past. A single date selector in the tabbar offers the current month and the five months before
 * it. fetchFragmentData() rebuilds that list and reloads the tabbar. When the selection changes,
 * the sectioned adapter is cleared and, once the tab item's data status is 4, three requests are
 * queued with the selected "yyyy-MM" value. Each response is routed by its echoed "type" query
 * parameter to the matching adapter setter, and tapping a row opens the URL read from the row
 * data's "GA" key.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.LiveMatchesRoomRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.ItemMap;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.SelectorTabbarItem;
import unnamed.DrawableResources;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class LiveMatchRoomFragment extends LinearListingFragment
{
    /**
     * Type codes sent as the "type" query parameter; onResponse reads the same value back from
     * queryParameters to pick the section that receives the data.
     */
    public static final int GAME_TIME_TYPE_PAST = 3;
    public static final int GAME_TIME_TYPE_FUTURE = 2;
    public static final int GAME_TIME_TYPE_TODAY = 1;

    /**
     * Iterated by fetchFragmentData(String), so every date selection queues exactly one request
     * per entry, three in all.
     */
    public static final int[] GAME_TYPES = new int[]{
            GAME_TIME_TYPE_TODAY,
            GAME_TIME_TYPE_FUTURE,
            GAME_TIME_TYPE_PAST};

    private static final int SELECTOR_POSITION_DATE = 0;
    /**
     * Only one selector exists, so every position-based callback below answers for position 0 and
     * returns null or a marker for anything else.
     */
    private static final int[] SELECTOR_ITEMS = new int[]{SELECTOR_POSITION_DATE};

    /**
     * Map keys used in each date ItemMap; the tabbar learns them through
     * selectorTabbarItemTitleTextKey and selectorTabbarItemValueKey.
     */
    private static final String selectorItemDateTitleTextKey = "TitleTextKey";
    private static final String selectorItemDateValueKey = "ValueKey";
    /**
     * Counts the current month, so 6 means the current month plus five earlier ones.
     */
    private static final Integer selectorItemDateNumberOfMonthsToList = 6;
    /**
     * Null until prepareSelectorTabbarItemDateData runs from fetchFragmentData(), so
     * selectorTabbarItemData returns null for the date position before then.
     */
    private ItemList selectorTabbarItemDateData;

    /**
     * Queues one request per game type with the same date, so each month selection produces three
     * independent responses that fill separate sections.
     */
    private void fetchFragmentData(String date)
    {
        for (int i = 0; i < GAME_TYPES.length; i++)
        {
            TreeMap<String, String> parameters = new TreeMap<>();
            parameters.put("type", String.valueOf(GAME_TYPES[i]));
            parameters.put("date", date);

            // Passing this fragment as the listener is what delivers each response to onResponse
            // below.
            Request request = RequestManager.getInstance().createRequest("GetLiveCommentaryGameList", parameters, this);
            RequestQueue.getInstance().add(request);
        }
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar tabbar)
    {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar tabbar, int position)
    {
        if (position == SELECTOR_POSITION_DATE)
        {
            return selectorTabbarItemDateData;
        }

        return null;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar tabbar, int position)
    {
        if (position == SELECTOR_POSITION_DATE)
        {
            return selectorItemDateTitleTextKey;
        }
        return null;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar tabbar, int position)
    {
        if (position == SELECTOR_POSITION_DATE)
        {
            return selectorItemDateValueKey;
        }
        return null;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar tabbar, int position)
    {
        if (position == SELECTOR_POSITION_DATE)
        {
            return DrawableResources.frg_selector_dialog_date_icon;
        }
        // Other positions get Integer.MIN_VALUE rather than a drawable id.
        return Integer.MIN_VALUE;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar tabbar, int position)
    {
        if (position == SELECTOR_POSITION_DATE)
        {
            return "Tarih";
        }

        return null;
    }

    /**
     * Game lists are not requested here; they are requested from selectorTabbarSelectionChanged.
     * The date list must be built before reload() so the tabbar reads the new entries.
     */
    @Override
    public void fetchFragmentData()
    {
        super.fetchFragmentData();
        prepareSelectorTabbarItemDateData();
        selectorTabbar.reload();
    }

    /**
     * Builds one entry per month going backwards, for example i = 0 for the current month, i = 1
     * for the previous one, up to i = 5. Calendar.add rolls the year, so one month back from
     * January gives December of the year before. Titles use the standalone month name in Turkish
     * with the year; values use "yyyy-MM".
     */
    private void prepareSelectorTabbarItemDateData()
    {
        selectorTabbarItemDateData = new ItemList();

        DateFormat simpleDateFormat = new SimpleDateFormat("LLLL yyyy", new Locale("tr", "TR"));
        DateFormat valueDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("tr", "TR"));

        for (int i = 0; i < selectorItemDateNumberOfMonthsToList; i++)
        {
            // A fresh Calendar each pass keeps offsets absolute; reusing one would make them
            // cumulative (0, -1, -3, -6 months) and skip months.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i * -1);

            ItemMap itemMap = new ItemMap();
            itemMap.put(selectorItemDateTitleTextKey, simpleDateFormat.format(calendar.getTime()));
            itemMap.put(selectorItemDateValueKey, valueDateFormat.format(calendar.getTime()));
            selectorTabbarItemDateData.add(itemMap);
        }
    }

    /**
     * Clears old rows first, so the previous month's games disappear even when the fetch below is
     * skipped.
     */
    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar tabbar, int position)
    {
        if (this.recyclerView != null &&
                this.recyclerView.getAdapter() instanceof BaseSectionRecyclerAdapter)
        {
            BaseSectionRecyclerAdapter adapter = (BaseSectionRecyclerAdapter) this.recyclerView.getAdapter();
            adapter.clearAllSectionedData();
            adapter.notifyDataSetChanged();
        }

        // Always reads item 0, the date selector, whatever position triggered the change.
        SelectorTabbarItem tabbarItem = tabbar.getItemAt(0);
        // The fetch is skipped unless the item's data status is exactly 4.
        if (tabbarItem.getDataStatus() != 4)
        {
            return;
        }

        // The selected value is the "ValueKey" string of the chosen month, cast to String for the
        // request's "date" parameter.
        Object value = tabbarItem.getSelectedValue();
        if (value != null)
        {
            fetchFragmentData((String) value);
        }
    }

    @Override
    public boolean isSelectorTabbarEnabled()
    {
        return true;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        return new LiveMatchesRoomRecyclerAdapter(this);
    }

    @Override
    public void onResponse(Object data, Object apiName, Map<String, String> requestHeaders, Map<String, String> queryParameters)
    {
        super.onResponse(data, apiName, requestHeaders, queryParameters);

        // apiName is cast to String and compared case-insensitively; responses for other APIs only
        // go through super.
        if (((String) apiName).equalsIgnoreCase("GetLiveCommentaryGameList"))
        {
            LiveMatchesRoomRecyclerAdapter adapter = getRecyclerAdapterAs(LiveMatchesRoomRecyclerAdapter.class);

            // A missing "type" means the response cannot be routed to a section, so it is dropped.
            if (adapter == null || !queryParameters.containsKey("type"))
            {
                return;
            }

            // Integer.valueOf parses the echoed type; a value that matches none of the three cases
            // leaves the adapter unchanged.
            Integer dataType = Integer.valueOf(queryParameters.get("type"));

            switch (dataType)
            {
                case GAME_TIME_TYPE_TODAY:
                    adapter.setTodayGamessData(data);
                    break;

                case GAME_TIME_TYPE_FUTURE:
                    adapter.setFutureGamesData(data);
                    break;

                case GAME_TIME_TYPE_PAST:
                    adapter.setPastGamesData(data);
                    break;
            }
        }
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener()
    {
        return new LiveMatchRoomTouchListener();
    }

    /**
     * Supplies analytics naming for taps, using the view type as label and item name, then opens
     * the tapped row's link.
     */
    public class LiveMatchRoomTouchListener extends RecyclerViewTouchListener
    {
        @Override
        public String getEventName(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            return "RecyclerViewTouch_LiveMatchRoom";
        }

        @Override
        public String getEventLabel(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            return String.valueOf(viewType);
        }

        @Override
        public Bundle getEventParams(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(viewType));
            bundle.putString("item_category", "BetBulletin");

            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView,
                                  boolean dataFetchedForAdapter,
                                  View view,
                                  int position,
                                  SectionConfig section,
                                  int viewType,
                                  Object data)
        {
            // The base handling runs first, then the "GA" value from the row data is opened in the
            // hosting FragmentActivity.
            super.onSingleTapUp(recyclerView, dataFetchedForAdapter, view, position, section, viewType, data);

            String url = PrinerelDataUtils.getString("GA", data);
            UrlOpener.openUrl(LiveMatchRoomFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }
}
