/*
 * Lists fan tokens, keeping the superclass defaults for swipe refresh, load-more and the tab bar.
 * fetchFragmentData queues one request with no parameters. onResponse replaces the adapter's data
 * with the matching response, and tapping a row opens the URL stored in that row's "url" field.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.BitexenFanTokensRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;

public class BitexenFanTokensFragment extends LinearListingFragment {
    //
//  Requests this Fragment's data
//
    @Override
    public void fetchFragmentData() {
        // onResponse matches this request's result by the same name, ignoring case.
        Request r = RequestManager.getInstance().createRequest("GetBitexenFanTokens", null, this);
        RequestQueue.getInstance().add(r);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView Adapter
//
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BitexenFanTokensRecyclerAdapter(this);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView TouchListener
//
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BitexenFanTokensTouchListener();
    }

    //
//  BitexenFanTokensTouchListener RecyclerView TouchListener class
//
    public class BitexenFanTokensTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventName(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return "RecyclerViewTouch_BitexenFanTokens";
        }

        @Override
        public String getEventLabel(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            // The label is just the row index; for example, itemIndex 5 gives "5".
            return String.valueOf(itemIndex);
        }

        @Override
        public Bundle getEventParams(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name",String.valueOf(itemIndex));
            bundle.putString("item_category", "BitexenFanTokens");
            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean sectionHeader, View child, int sectionType, SectionConfig sectionConfig, int itemIndex, Object item) {
            super.onSingleTapUp(rv, sectionHeader, child, sectionType, sectionConfig, itemIndex, item);

            // The item's "url" field is passed unchanged to UrlOpener together with the hosting
            // FragmentActivity.
            String url = PrinerelDataUtils.getString("url", item);
            UrlOpener.openUrl(BitexenFanTokensFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }

    //
//  This method is declared to handle Network Response
//
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> afterSuccessTriggersResultMap, Map<String, String> reqParms) {
        super.onResponse(response, tag, afterSuccessTriggersResultMap, reqParms);

        // The instanceof test skips non-String tags instead of letting a cast fail. A missing
        // adapter drops the response; otherwise its data is replaced and fully redrawn.
        if (tag instanceof String) {
            String sTag = (String) tag;
            if (sTag.equalsIgnoreCase("GetBitexenFanTokens")) {
                BitexenFanTokensRecyclerAdapter adapter = getRecyclerAdapterAs(BitexenFanTokensRecyclerAdapter.class);
                if (adapter != null) {
                    adapter.setData(response);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //
//  Disables the top, bottom and rewarded Ad Zones in this Fragment
//
    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZoneName) {
        // Every zone name other than the three listed returns true. Because this is a switch on a
        // String, a null name throws NullPointerException.
        switch (adZoneName) {
            case "topZone":
            case "bottomZone":
            case "rewardedZone":
                return false;
            default:
                return true;
        }
    }
}
