/*
 * Shows a horse racing bulletin in two steps through one API name, GetHorseRacingBulletin.
 * fetchFragmentData asks for the hipodrom list. onResponse stores that list in
 * selectorTurfJsonArray and reloads the selector tabbar, whose single tab offers those entries.
 * When a selection is made with data loaded, fetchTurfBulletinData requests that hipodromId's
 * bulletin, and onResponse hands the reply to the adapter. The two replies are told apart by their
 * body parameters, not by userData.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.HorseRacingBulletinRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.PrinerelDataUtils;
import unnamed.SelectorTabbarItem;
import unnamed.DrawableResources;

public class HorseRacingBulletinFragment
        extends LinearListingFragment
{

    private static final int SELECTOR_POSITION_TURF = 0;
    /**
     * One tab at position 0. The array length drives numberOfSelectorTabbarItems, so a new tab
     * needs an entry here and a case in each selectorTabbarItem method.
     */
    private static final int SELECTOR_ITEMS[] =
    {
        SELECTOR_POSITION_TURF
    };

    /**
     * Null until the hipodrom list reply arrives; the tabbar reads it through
     * selectorTabbarItemData.
     */
    private ItemList selectorTurfJsonArray;

    /*
     *
     * fetch methods
     *
     */

    public void fetchTurfBulletinData(String turfName) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        // The turfName argument is the selected value, keyed by "hipodromId" as in
        // selectorTabbarItemValueKey.
        requestParams.put("hipodromId", turfName);
        Request request = RequestManager.getInstance().createRequest("GetHorseRacingBulletin", requestParams, this);
        RequestQueue.getInstance().add(request);
    }


    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("list", "hipodrom");
        Request request = RequestManager.getInstance().createRequest("GetHorseRacingBulletin", requestParams, this);
        RequestQueue.getInstance().add(request);
    }


    /*
     *
     * LinearListingFragment override methods
     *
     */

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new HorseRacingBulletinRecyclerAdapter(this);
    }



    /*
     *
     * Request callbacks
     *
     */

    @Override
    public void onResponse(Object response, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        super.onResponse(response, userData, headerParams, bodyParams);

        if(userData instanceof String){
            String userDataString = (String) userData;
            if(userDataString.equalsIgnoreCase("GetHorseRacingBulletin")){
                // The list reply is recognised by list=hipodrom and the bulletin reply by the
                // hipodromId key; a reply with neither is ignored.
                if(bodyParams.containsKey("list") && bodyParams.get("list").equalsIgnoreCase("hipodrom")){
                    selectorTurfJsonArray = PrinerelDataUtils.getList(null, response);
                    // Reloading lets the tabbar pick up the newly stored list.
                    selectorTabbar.reload();

                    return;
                }
                if(bodyParams.containsKey("hipodromId")){
                    HorseRacingBulletinRecyclerAdapter horseRacingBulletinRecyclerAdapter = getRecyclerAdapterAs(HorseRacingBulletinRecyclerAdapter.class);
                    if (horseRacingBulletinRecyclerAdapter != null) {
                        horseRacingBulletinRecyclerAdapter.setData(response);
                        horseRacingBulletinRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }



    /*
     *
     * SelectorTabbar related methods
     *
     */

    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            // "adi" names the field in each list item that is read as the tab's title text.
            case SELECTOR_POSITION_TURF : return "adi";
        }
        return null;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            case SELECTOR_POSITION_TURF : return "Hipodrom";
        }
        return null;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            case SELECTOR_POSITION_TURF : return DrawableResources.frg_selector_dialog_turf_icon;
        }
        // Integer.MIN_VALUE is returned for any position without a case, which here is every
        // position other than 0.
        return Integer.MIN_VALUE;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            case SELECTOR_POSITION_TURF : return this.selectorTurfJsonArray;
        }
        return null;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            // This is the same key as the request parameter in fetchTurfBulletinData, so the
            // selected value passes through unchanged.
            case SELECTOR_POSITION_TURF : return "hipodromId";
        }
        return null;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int itemPosition) {
        switch(itemPosition){
            case SELECTOR_POSITION_TURF : return Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int itemPosition) {
        // Reads tab 0 whatever itemPosition is, which holds only while the turf tab is the single
        // tab.
        SelectorTabbarItem item = selectorTabbar.getItemAt(0);
        // 4: item data has been loaded
        if(item.getDataStatus() == 4) {
            Object selectedValue = item.getSelectedValue();
            if (selectedValue != null) {
                // A null selection starts no fetch; the value is cast to String to become the
                // request parameter.
                fetchTurfBulletinData((String) selectedValue);
            }
        }
    }





}
