/*
 * Shows a paged bet bulletin whose query is shaped by three selectors: status, sport and a special
 * option whose request key comes from the selected item's own data. fetchBetBulletinV2 starts from
 * the QueryParameters map in the fragment's parameters, adds a page number for follow-up loads
 * plus the selected values, and queues a GetBetBulletinV2 request with this fragment as callback.
 * onResponse replaces the banner and list for a first page and appends for later pages, routing
 * the adapter update through runWhenRecyclerViewIdle. Fetches start only from the initial load, a
 * sport change or load-more; tapping a row opens its URL.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.BetBulletinV2RecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.UrlOpener;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.CountryInfo;
import unnamed.ResourceManager;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class BetBulletinV2Fragment extends LinearListingFragment {

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetBulletinV2RecyclerAdapter(this);
    }

    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        // Three selectors, one for each position constant declared at the end of the class.
        return SELECTOR_ITEMS.length;
    }

    /**
     * Option lists are read from named raw resources once per fragment instance, during
     * construction, and the same list objects are returned on every selectorTabbarItemData call.
     */
    private final ItemList SELECTOR_STATUS_DATA =
            (ItemList) ResourceManager.getInstance().getRawResourceObjectByName("bet_bulletin_v2_picker_status_data");

    private final ItemList SELECTOR_SPORT_DATA =
            (ItemList) ResourceManager.getInstance().getRawResourceObjectByName("bet_bulletin_v2_picker_sport_data");

    private final ItemList SELECTOR_SPECIAL_DATA =
            (ItemList) ResourceManager.getInstance().getRawResourceObjectByName("bet_bulletin_v2_picker_sport_special");

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar,
                                           int selectorPosition) {

        // Stays null for any position other than the three known ones.
        ItemList ret = null;

        if(selectorPosition == SELECTOR_POSITION_BET_STATUS) {
            ret = SELECTOR_STATUS_DATA;
        }

        else if(selectorPosition == SELECTOR_POSITION_BET_SPORT) {
            ret = SELECTOR_SPORT_DATA;
        }

        else if(selectorPosition == SELECTOR_POSITION_BET_SPECIAL) {
            ret = SELECTOR_SPECIAL_DATA;
        }

        return ret;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar,
                                             int selectorPosition) {
        // All three selectors read option values and titles from the same keys; an unknown
        // position gets null.
        String ret = null;

        if(selectorPosition == SELECTOR_POSITION_BET_STATUS) {
            ret = "ValueKey";
        }
        else if(selectorPosition == SELECTOR_POSITION_BET_SPORT) {
            ret = "ValueKey";
        }

        else if(selectorPosition == SELECTOR_POSITION_BET_SPECIAL) {
            ret = "ValueKey";
        }

        return ret;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar,
                                                 int selectorPosition) {

        String ret = null;

        if(selectorPosition == SELECTOR_POSITION_BET_STATUS) {
            ret = "TitleTextKey";
        }

        else if(selectorPosition == SELECTOR_POSITION_BET_SPORT) {
            ret = "TitleTextKey";
        }

        else if(selectorPosition == SELECTOR_POSITION_BET_SPECIAL) {
            ret = "TitleTextKey";
        }

        return ret;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar,
                                                     int selectorPosition) {

        // Integer.MIN_VALUE for every selector, rather than an index into its option list.
        int ret = Integer.MIN_VALUE;
        return ret;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar,
                                                            int selectorPosition) {

        // The same dialog title is used for all three selectors; an unknown position gets null.
        String ret = null;

        if(selectorPosition == SELECTOR_POSITION_BET_STATUS) {
            ret = "Seçiniz";
        }
        else if(selectorPosition == SELECTOR_POSITION_BET_SPORT) {
            ret = "Seçiniz";
        }
        else if(selectorPosition == SELECTOR_POSITION_BET_SPECIAL) {
            ret = "Seçiniz";
        }

        return ret;
    }

    /**
     * True only when a CountryInfo instance exists and its country code equals TR ignoring case; a
     * missing instance or a null code gives false.
     */
    public static boolean isAbleToLinkBilyoner(){
        CountryInfo countryInfo = CountryInfo.getInstance();
        if(countryInfo != null) {
            String countryCode = countryInfo.getCountryCode();
            return countryCode != null && countryCode.equalsIgnoreCase("TR");
        }
        return false;
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar,
                                               int selectorPosition) {
        // Only a sport change refetches, starting again from the first page; status and special
        // changes are picked up by the next fetch, because fetchBetBulletinV2 re-reads all three
        // selectors each time.
        if(selectorPosition == SELECTOR_POSITION_BET_SPORT){
            fetchBetBulletinV2(Integer.MIN_VALUE);
        }
    }

    @Override
    public void fetchFragmentData() {
        // Integer.MIN_VALUE marks a first-page load, for which no page or isLoadingMore parameter
        // is sent.
        fetchBetBulletinV2(Integer.MIN_VALUE);
    }

    private void fetchBetBulletinV2(int page){
        RequestQueue requestQueue = RequestQueue.getInstance();
        // Without a request queue or request manager instance, nothing is sent.
        if(requestQueue != null) {
            RequestManager requestManager = RequestManager.getInstance();
            if(requestManager != null) {

                // Starts from the QueryParameters entry of the fragment's parameters as a sorted
                // string map, so values configured for this fragment go into every request
                // alongside those added below.
                TreeMap queryParameters =
                        PrinerelDataUtils.getSortedStringMap("QueryParameters",
                                                   getParameters());
                // Follow-up pages add their number and a true isLoadingMore flag; e.g. onLoadMore
                // with scrollNo 2 sends page=3 and isLoadingMore=true.
                if(page != Integer.MIN_VALUE){
                    queryParameters.put("page", String.valueOf(page));
                    queryParameters.put("isLoadingMore", String.valueOf(true));
                }

                // Each selector adds its value only when one is selected; status is sent as live
                // and sport as sportId.
                String status = (String) selectorTabbar.getItemAt(SELECTOR_POSITION_BET_STATUS).getSelectedValue();
                if(status != null) {
                    queryParameters.put("live", status);
                }

                String sport = (String) selectorTabbar.getItemAt(SELECTOR_POSITION_BET_SPORT).getSelectedValue();
                if(sport != null){
                    queryParameters.put("sportId", sport);
                }

                String special = (String) selectorTabbar.getItemAt(SELECTOR_POSITION_BET_SPECIAL).getSelectedValue();
                if(special != null){
                    // The special selector has no fixed key: the selected item's Parameter_Key
                    // names the query key, and a null or empty key drops the value, so an item
                    // with key k and value v sends k=v.
                    String specialParameterKey = PrinerelDataUtils.getString("Parameter_Key",
                            selectorTabbar.getItemAt(SELECTOR_POSITION_BET_SPECIAL).getSelectedData());
                    if(specialParameterKey != null && !specialParameterKey.isEmpty()){
                        queryParameters.put(specialParameterKey, special);
                    }

                }

                Request request = requestManager.createRequest("GetBetBulletinV2", queryParameters, this);
                requestQueue.add(request);
            }
        }
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return true;
    }

    /**
     * The page requested is one past the scrollNo passed in, e.g. scrollNo 1 asks for page 2.
     */
    @Override
    public void onLoadMore(@NonNull RecyclerView view, int scrollNo, int itemCount) {
        fetchBetBulletinV2(scrollNo+1);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BetBulletinV2TapListener();
    }

    public class BetBulletinV2TapListener extends RecyclerViewTouchListener {
        public BetBulletinV2TapListener() {
            super();
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean isHeader, View touchedView, int gravity, SectionConfig sectionConfig, int viewTypeOfItem, Object item) {
            super.onSingleTapUp(recyclerView, isHeader, touchedView, gravity, sectionConfig, viewTypeOfItem, item);

            // Looks up the URL under the two listed keys in order; a row with no URL or an empty
            // one does nothing on tap.
            String url = PrinerelDataUtils.getFirstString(Arrays.asList("iddaaUrl", "url"), item);
            if(url != null && !url.isEmpty()) {
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), url);
            }
        }

        /**
         * The event hooks report the item's view type as label and as item_name, under a fixed
         * event name and a fixed category.
         */
        @Override
        public String getEventLabel(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig, int viewTypeOfItem, Object item) {
            return String.valueOf(viewTypeOfItem);
        }

        @Override
        public String getEventName(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig, int viewTypeOfItem, Object item) {
            return "RecyclerViewTouch_BetBulletin";
        }

        @Override
        public Bundle getEventParams(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig, int viewTypeOfItem, Object item) {
            Bundle params = new Bundle();
            params.putString("item_name", String.valueOf(viewTypeOfItem));
            params.putString("item_category", "BetBulletin");
            return params;
        }
    }

    /**
     * Positions used by every selector callback and by fetchBetBulletinV2 when reading the
     * selected values.
     */
    private static final int SELECTOR_POSITION_BET_STATUS = 0;
    private static final int SELECTOR_POSITION_BET_SPORT = 1;
    private static final int SELECTOR_POSITION_BET_SPECIAL = 2;

    /**
     * Only its length is read, to tell the tabbar how many selectors to build.
     */
    private static final int[] SELECTOR_ITEMS = {SELECTOR_POSITION_BET_STATUS,
                                                 SELECTOR_POSITION_BET_SPORT,
                                                 SELECTOR_POSITION_BET_SPECIAL};

    @Override
    public void onResponse(Object requestParameters, Object requestAction, Map<String, String> parameters, Map<String, String> headers) {
        super.onResponse(requestParameters, requestAction, parameters, headers);
        // Non-String actions are ignored, and nothing is updated while the adapter is missing.
        if(requestAction instanceof String) {
            final BetBulletinV2RecyclerAdapter betBulletinV2RecyclerAdapter =
                    getRecyclerAdapterAs(BetBulletinV2RecyclerAdapter.class);
            if(betBulletinV2RecyclerAdapter != null) {
                if(((String) requestAction).equals("GetBetBulletinV2")) {
                    // The adapter is changed inside runWhenRecyclerViewIdle rather than directly
                    // in this callback.
                    runWhenRecyclerViewIdle(() -> {
                        // A first-page response replaces both the premium banner data and the
                        // bulletin list; any later page is appended to the existing list.
                        if(BasePaginationRecyclerAdapter.isFirstPage(requestParameters)) {//first page
                            betBulletinV2RecyclerAdapter.setBetBulletinPremiumBannerData(requestParameters);
                            betBulletinV2RecyclerAdapter.setBetBulletinData(requestParameters);
                        }
                        else {
                            betBulletinV2RecyclerAdapter.addBetBulletinData(requestParameters);
                        }
                    });
                }
            }
        }
    }
}
