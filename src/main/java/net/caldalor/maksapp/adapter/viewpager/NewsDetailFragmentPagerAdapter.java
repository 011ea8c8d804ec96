/*
 * Pager adapter for news detail pages: processData wraps a non-empty ItemMap in a one-item
 * ItemList, and checkIfDataContainsNewsId scans that stored list for a news id.
 */
package net.caldalor.maksapp.adapter.viewpager;

import androidx.fragment.app.FragmentManager;

import net.caldalor.maksapp.adapter.viewpager.base.BaseTabLayoutFragmentPagerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;

public class NewsDetailFragmentPagerAdapter extends BaseTabLayoutFragmentPagerAdapter {

    public NewsDetailFragmentPagerAdapter(FragmentManager fm, Object data, Object... params) {
        super(fm, data, params);
    }

    /**
     * Reads each item's "Parameters" map and its "NewsId" string and compares them ignoring case,
     * so "ab12" matches "AB12". newsId must not be null because it is the receiver. Returns false
     * when the data is not a non-empty ItemList.
     */
    public boolean checkIfDataContainsNewsId(String newsId){

        if (getData() != null && getData() instanceof ItemList && !((ItemList) getData()).isEmpty()){

            ItemList dataList = (ItemList) getData();

            for (Object dataListItem : dataList) {

                ItemMap dataListItemData = PrinerelDataUtils.getMap("Parameters", dataListItem);
                String currNewsId = PrinerelDataUtils.getString("NewsId", dataListItemData);

                if (newsId.equalsIgnoreCase(currNewsId)){
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public ItemList processData(Object data, boolean append, Object... params) {

        ItemList dataList = new ItemList();

        // append and params are ignored. Anything other than a non-empty ItemMap yields an empty
        // list.
        if (data instanceof ItemMap && !((ItemMap) data).isEmpty()){
            dataList.add(data);
        }

        return dataList;
    }
}
