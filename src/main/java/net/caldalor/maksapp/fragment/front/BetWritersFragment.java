/*
 * Shows the list of bet writers with swipe-to-refresh, load-more and the selector tab bar
 * disabled. fetchFragmentData queues a "GetBetWriters" request with no parameters, and onResponse
 * puts the matching response into the adapter. A tap on a writer opens a detail page built from
 * the item's "id". For each tap, the touch listener also supplies an event name, a label and a
 * parameter bundle keyed by the row index.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.BetWritersRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;

public class BetWritersFragment extends LinearListingFragment {
    //
//  Requests this Fragment's data
//
    @Override
    public void fetchFragmentData() {
        // The superclass step runs first, and then a single request goes out with null parameters.
        super.fetchFragmentData();

        Request r = RequestManager.getInstance().createRequest("GetBetWriters", null, this);
        RequestQueue.getInstance().add(r);
    }

    //  Set this to false to disable Swipe for Refresh Function
    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return false;
    }

    //  Set this to false to disable LoadMore Function
    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    //  Set this to true to have Selector Tabbar in this Fragment
    @Override
    public boolean isSelectorTabbarEnabled() {
        return false;
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView Adapter
//
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetWritersRecyclerAdapter(this);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView TouchListener
//
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BetWritersTouchListener();
    }

    //
//  BetWritersTouchListener RecyclerView TouchListener class
//
    public class BetWritersTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventName(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return "RecyclerViewTouch_BetWriters";
        }

        @Override
        public String getEventLabel(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            // The label is just the row index, with no section key; for example, itemIndex 2 gives
            // "2".
            return String.valueOf(itemIndex);
        }

        @Override
        public Bundle getEventParams(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            Bundle bundle = new Bundle();
            // item_name repeats the row index, and item_category is fixed for this list.
            bundle.putString("item_name", String.valueOf(itemIndex));
            bundle.putString("item_category", "BetWriters");
            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean sectionHeader, View child, int sectionType, SectionConfig sectionConfig, int itemIndex, Object item) {
            super.onSingleTapUp(rv, sectionHeader, child, sectionType, sectionConfig, itemIndex, item);

            // The writer's "id" is placed between a fixed prefix and suffix to build the detail
            // URL, which is opened with the hosting FragmentActivity.
            String id = PrinerelDataUtils.getString("id", item);
            String url = "https://www.sportsnews.example/iddaa/yazar/detay/SXBW" + id + "SXQ";
            UrlOpener.openUrl(BetWritersFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }

    //
//  This method is declared to handle Network Response
//
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> afterSuccessTriggersResultMap, Map<String, String> reqParms) {
        super.onResponse(response, tag, afterSuccessTriggersResultMap, reqParms);

        // The tag must be a String or the cast throws. Only "GetBetWriters", in any case, updates
        // the list. With no adapter of this type the response is ignored; otherwise the data is
        // replaced and fully redrawn.
        String sTag = (String) tag;
        if (sTag.equalsIgnoreCase("GetBetWriters")) {
            BetWritersRecyclerAdapter adapter = getRecyclerAdapterAs(BetWritersRecyclerAdapter.class);
            if (adapter != null) {
                adapter.setData(response);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
