/*
 * Shows a match's bets under two selectors: the first picks a status that is sent as the live
 * request parameter, and the second picks a group whose codes filter the bets locally. Automatic
 * response handling is off, so onResponse keeps the whole response, takes the group list from it
 * and refreshes the group selector. In this class, the adapter is filled only from
 * selectorTabbarSelectionChanged, which refetches after a status change once the status data is
 * loaded, and rebuilds the list from the stored bets filtered by the selected group. Tapping a bet
 * opens its url, and the tap listener supplies the tracking event name, label and params.
 */
package net.caldalor.maksapp.fragment.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.LCBetsRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.UrlOpener;
import unnamed.DrawableResources;
import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.SectionConfig;
import unnamed.RecyclerViewTouchListener;
import unnamed.ResourceManager;
import unnamed.ItemMap;
import unnamed.SelectorTabbarItem;

public class LCBetsFragment extends BaseLiveCommentaryDetailFragment {
    /**
     * Key of the group list in the bets response; each group gives its name as the title and its
     * codes as the value.
     */
    private static final String GROUPS_DATA_KEY = "groups";
    private static final int SELECTOR_POSITION_BET_STATUS = 0;
    private static final int SELECTOR_POSITION_BET_GROUP = 1;
    /**
     * The length of this array is the selector count, and the position constants double as indexes
     * into the tabbar.
     */
    private static final int[] SELECTOR_ITEMS = {SELECTOR_POSITION_BET_STATUS, SELECTOR_POSITION_BET_GROUP};
    /**
     * Status choices are loaded from a raw resource when the fragment instance is created; their
     * entries are read through TitleTextKey and ValueKey.
     */
    private ItemList SELECTOR_STATUS_DATA = (ItemList) ResourceManager.getInstance().getRawResourceObjectByName("lc_bets_fragment_picker_status_data");
    /**
     * Null until the first bets response arrives, after which reloadSelectorTabbarGroupData
     * replaces it on every response.
     */
    private ItemList groupSelectorItemData;
    /**
     * The last full bets response, kept so that group filtering can be redone locally without a
     * new request.
     */
    private ItemMap getLiveCommentaryBetsResponseJsonObject;
    
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LCBetsRecyclerAdapter(this);
    }

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    @Override
    public boolean autoProcessResponse() {
        return false;
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new LCBetsItemTapListener();
    }

    @Override
    public TreeMap<String, String> getParams() {
        TreeMap<String, String> params = super.getParams();

        // The status value is added only when the base produced parameters, and it is read from
        // the status selector's current selection, so the tabbar must already exist.
        if(params !=null && !params.isEmpty()){
            SelectorTabbarItem statusItem = selectorTabbar.getItemAt(SELECTOR_POSITION_BET_STATUS);
            String liveStatusValue = (String)statusItem.getSelectedValue();
            if(liveStatusValue != null){
                params.put("live", liveStatusValue);
            }
        }

        return params;
    }

    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int selectorPosition) {
        int selectesPosition = Integer.MIN_VALUE;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                DetailActivity detailActivity = getActivityAs(DetailActivity.class);
                if(detailActivity !=null){

                }
                break;

        }

        return selectesPosition;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int selectorPosition) {
        ItemList selectorItemData = null;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                selectorItemData = SELECTOR_STATUS_DATA;
                break;
            case SELECTOR_POSITION_BET_GROUP:
                selectorItemData = groupSelectorItemData;
                break;
        }

        return selectorItemData;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int selectorPosition) {
        // Both selectors share the same dialog icon; any other position gets Integer.MIN_VALUE.
        int sdTitleIcon = Integer.MIN_VALUE;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                sdTitleIcon = DrawableResources.frg_selector_dialog_date_icon;
                break;
            case SELECTOR_POSITION_BET_GROUP:
                sdTitleIcon = DrawableResources.frg_selector_dialog_date_icon;
                break;
        }

        return sdTitleIcon;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int selectorPosition) {
        String titleListDialogText = null;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                titleListDialogText = "Bahis Türü Seçiniz";
                break;
            case SELECTOR_POSITION_BET_GROUP:
                titleListDialogText = "Bahis Tipi Seçiniz";
                break;
        }

        return titleListDialogText;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int selectorPosition) {
        // Status items come from the raw resource and use TitleTextKey and ValueKey, while group
        // items come from the response and use name and codes, so a selected group's value is its
        // codes string.
        String ttk =  null;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                ttk = "TitleTextKey";
                break;
            case SELECTOR_POSITION_BET_GROUP:
                ttk = "name";
                break;
        }

        return ttk;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int selectorPosition) {
        String valueKey =  null;

        switch (selectorPosition){
            case SELECTOR_POSITION_BET_STATUS:
                valueKey = "ValueKey";
                break;
            case SELECTOR_POSITION_BET_GROUP:
                valueKey = "codes";
                break;
        }

        return valueKey;
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int selectorPosition) {
        // Both items are fetched up front because the group filter below runs after any selection
        // change, not only after a change on the group selector.
        SelectorTabbarItem selectorTabbarItemStatus = selectorTabbar.getItemAt(SELECTOR_POSITION_BET_STATUS);
        SelectorTabbarItem selectorTabbarItemGroup = selectorTabbar.getItemAt(SELECTOR_POSITION_BET_GROUP);

        if (selectorPosition == SELECTOR_POSITION_BET_STATUS) {
            int selectorInitialStatus = selectorTabbarItemStatus.getDataStatus();
            // Status 4 appears to mark loaded selector data. Only in that case does a status change
            // trigger a new request that uses the current status value.
            if(selectorInitialStatus == 4){
                fetchFragmentData();
            }
        }

        // Filter the bets by the codes of the selected group
        int selectorDataStatus = selectorTabbarItemGroup.getDataStatus();
        // Filtering waits until the group data reaches the same loaded status 4.
        if(selectorDataStatus == 4){
            String selectedValue = (String)selectorTabbarItemGroup.getSelectedValue();

            if(selectedValue != null){
                // A fresh list replaces the adapter data each time, so when no bet matches, or the
                // response has no bets, the list shows empty.
                ItemList filteredBets = new ItemList();
                ItemList bets = PrinerelDataUtils.getList("bets", getLiveCommentaryBetsResponseJsonObject);
                if(bets != null && !bets.isEmpty()){
                    for (Object bet : bets) {
                        String betCodes = PrinerelDataUtils.getString("code", bet);
                        // A bet matches when its single code equals one of the comma separated
                        // entries of the group's "codes" value. For example, code "1" matches the
                        // codes "1,10". Bets without a code are dropped.
                        if(betCodes != null && !betCodes.isEmpty() && Arrays.asList(selectedValue.trim().split("\\s*,\\s*")).contains(betCodes.trim())){
                            filteredBets.add(bet);
                        }
                    }
                }

                BaseJsonRecyclerAdapter adapter = getRecyclerAdapterAs(BaseJsonRecyclerAdapter.class);
                if(adapter != null){
                    adapter.setData(filteredBets);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    // Interface > Call Back
    @Override
    public void onResponse(Object response, Object identifier, Map<String, String> rawRequest, Map<String, String> headers) {
        super.onResponse(response, identifier, rawRequest, headers);

        // Only this fragment's own API response replaces the stored bets and the group data.
        if(identifier.toString().equalsIgnoreCase(getApiName())){
            getLiveCommentaryBetsResponseJsonObject = PrinerelDataUtils.getMap(null, response);
            reloadSelectorTabbarGroupData();
        }
    }

    private void reloadSelectorTabbarGroupData(){
        // The group selector is redrawn only when the new response has at least one group, so an
        // empty or missing list leaves the old items shown while the field becomes null or empty.
        groupSelectorItemData = PrinerelDataUtils.getList(GROUPS_DATA_KEY, getLiveCommentaryBetsResponseJsonObject);
        if(groupSelectorItemData != null && !groupSelectorItemData.isEmpty()){
            selectorTabbar.refreshItem(SELECTOR_POSITION_BET_GROUP);
        }
    }

    // Inner Class
    public class LCBetsItemTapListener extends RecyclerViewTouchListener {
        @Override
        public boolean chekForHasAdapterView() {
            return true;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean hasAdapterView, View itemView, int positionInBelongingAdapter, SectionConfig itemInfo, int position, Object data) {
            // The base handling runs first; a bet then opens its url only when the item data holds
            // a non-empty one.
            super.onSingleTapUp(recyclerView, hasAdapterView, itemView, positionInBelongingAdapter, itemInfo, position, data);
            // Reason..... : Url
            String targetUrl = PrinerelDataUtils.getString("url",data);
            if(targetUrl != null && !targetUrl.isEmpty()){
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), targetUrl);
            }
        }

        @Override
        public String getEventName(int adapterViewIndex, boolean hasAdapterView, SectionConfig itemInfo, int position, Object data) {
            return "RecyclerViewTouch_LCBets";
        }

        @Override
        public String getEventLabel(int adapterViewIndex, boolean hasAdapterView, SectionConfig itemInfo, int position, Object data) {
            // Label and item_name are both the tapped position as text, so position 2 gives "2",
            // under one fixed event name and category.
            return String.valueOf(position);
        }

        @Override
        public Bundle getEventParams(int adapterViewIndex, boolean hasAdapterView, SectionConfig itemInfo, int position, Object data) {
            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_name", String.valueOf(position));
            itemBundle.putString("item_category", "LCBets");
            return itemBundle;
        }
    }
}
