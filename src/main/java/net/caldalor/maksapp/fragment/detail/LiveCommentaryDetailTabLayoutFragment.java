/*
 * Builds the tab list of a live-commentary detail screen from the "openTabs" list in the hosting
 * activity's "GetLiveCommentaryDetail" data. fetchFragmentData reads that list and passes it to
 * setActiveTabTags. When the list differs from the stored one, the tabs are rebuilt; otherwise the
 * current pages are asked to refetch. Tabs are picked from a raw resource list by a
 * case-insensitive match on each entry's "Tag", and the base class reads the result through
 * tabLayoutFragmentPagerAdapterData.
 */
package net.caldalor.maksapp.fragment.detail;

import android.util.SparseArray;
import unnamed.ResourceIds;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import net.caldalor.maksapp.activity.detail.LiveCommentaryDetailActivity;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;
import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ResourceManager;

public class LiveCommentaryDetailTabLayoutFragment extends TabLayoutFragment {
    private ItemList activeTabTags;
    private ItemList tabLayoutItems;

    /**
     * Returns null under any other activity, so fetchFragmentData then does nothing beyond the
     * base call.
     */
    private Object getGetLiveCommentaryDetailResponse(){
        if(getActivity() instanceof LiveCommentaryDetailActivity){
            return ((LiveCommentaryDetailActivity)getActivity()).getFetchedDetailData("GetLiveCommentaryDetail");
        }
        return null;
    }

    /**
     * Only pages that are JsonRequestFragment instances are refetched; any other page is skipped.
     */
    private void notifyViewPagerActiveFragments(){
        SparseArray<Fragment> activeFragments = getActiveFragments();
        for(int i = 0; i < activeFragments.size(); ++i) {
            Object o = activeFragments.valueAt(i);
            if(o instanceof JsonRequestFragment){
                ((JsonRequestFragment)o).fetchFragmentData();
            }
        }
    }

    private void updateTabLayoutItems(){
        // One list is reused and cleared before each rebuild, so tabs from an earlier tag set
        // never linger.
        if(tabLayoutItems == null){
            tabLayoutItems = new ItemList();
        }else{
            tabLayoutItems.clear();
        }
        ItemList items = (ItemList) ResourceManager.getInstance().getRawResourceObject(ResourceIds.live_commentary_detail_fragments);
        // Tab order follows activeTabTags, not the resource list: tags ["stats", "summary"] put
        // the stats item first. A repeated tag adds its item twice. Non-string tags and items with
        // a missing or empty Tag are skipped.
        for(Object tagObject : activeTabTags){
            String tag = null;
            if(tagObject instanceof String){
                tag = (String)tagObject;
            }
            if(tag != null){
                for(Object item : items){
                    String itemTag = PrinerelDataUtils.getString("Tag", item);
                    if(itemTag != null && !itemTag.isEmpty()){
                        if(itemTag.equalsIgnoreCase(tag)){
                            tabLayoutItems.add(item);
                        }
                    }
                }
            }
        }
        updateViewPagerAndTabLayout();
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        Object o = getGetLiveCommentaryDetailResponse();
        if(o != null) {
            ItemList itemList = PrinerelDataUtils.getList("openTabs", o);
            if(itemList != null){
                setActiveTabTags(itemList);
            }
        }
    }

    public void setActiveTabTags(@NonNull ItemList itemList){
        boolean doNotify = false;
        // The first call always rebuilds because activeTabTags starts null; later calls compare
        // through equals.
        if(activeTabTags == null || !activeTabTags.equals(itemList)){
            doNotify = true;
        }
        // Stored before rebuilding because updateTabLayoutItems reads the field rather than a
        // parameter.
        activeTabTags = itemList;
        if(doNotify) {
            updateTabLayoutItems();
        }else{
            notifyViewPagerActiveFragments();
        }
    }

    @Override
    public Object tabLayoutFragmentPagerAdapterData() {
        return tabLayoutItems;
    }

    @Override
    public String tabLayoutFragmentTabMode() {
        return "MODE_SCROLLABLE";
    }

}
