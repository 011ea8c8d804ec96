/*
 * Shows a fanzone screen in a three-column grid fed by a single request with no parameters.
 * fetchFragmentData delegates to fetchTodayOnTv, which queues that request, and onResponse hands
 * the whole response to both the static-image and the video setters of the adapter. In the grid,
 * "Video" rows take one column each and every other row spans all three. Taps in sections with key
 * 0 or 1 open the item's "url", and taps in any other section do nothing.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.BilyonerFanzoneRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.ListingFragment;

import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;

public class BilyonerFanzoneFragment extends ListingFragment {
    /**
     * Replaced with a new instance each time getLayoutManager runs.
     */
    private GridLayoutManager gridLayoutManager;

    //
//  Requests this Fragment's data
//
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        fetchTodayOnTv();
    }

    private void fetchTodayOnTv() {
        Request r = RequestManager.getInstance().createRequest("GetBilyonerFanzone", null, this);
        RequestQueue.getInstance().add(r);
    }

    //
//  This method is declared as Fragment dedicated RecyclerView LayoutManager build & return function
//
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The grid has three spans per row, and FanzoneSpanSizeLookup gives each position either
        // one span or all three.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new FanzoneSpanSizeLookup());
        return gridLayoutManager;
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView Adapter
//
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BilyonerFanzoneRecyclerAdapter(this);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView TouchListener
//
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BilyonerFanzoneTouchListener();
    }

    //
//  This method is declared to handle Network Response
//
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> afterSuccessTriggersResultMap, Map<String, String> reqParms) {
        super.onResponse(response, tag, afterSuccessTriggersResultMap, reqParms);

        if (tag instanceof String) {
            BilyonerFanzoneRecyclerAdapter adapter = getRecyclerAdapterAs(BilyonerFanzoneRecyclerAdapter.class);
            // If no adapter of the expected type is found, the response is dropped before the tag
            // is even checked; non-String tags are skipped just above.
            if (adapter == null) return;

            String sTag = (String) tag;
            if (sTag.equals("GetBilyonerFanzone")) {
                // The whole response goes to both setters, and nothing here splits it into images
                // and videos.
                adapter.setStaticImageData(response);
                adapter.setVideosData(response);
            }
        }
    }

    //
//  BilyonerFanzoneTouchListener RecyclerView TouchListener class
//
    public class BilyonerFanzoneTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventName(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return "RecyclerViewTouch_BilyonerFanzone";
        }

        @Override
        public String getEventLabel(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return sectionConfig.getKey() + "_" + itemIndex;
        }

        @Override
        public Bundle getEventParams(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", sectionConfig.getName() + "_" + itemIndex);
            bundle.putString("item_category", "BilyonerFanzone");
            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean sectionHeader, View child, int sectionType, SectionConfig sectionConfig, int itemIndex, Object item) {
            super.onSingleTapUp(rv, sectionHeader, child, sectionType, sectionConfig, itemIndex, item);

            String url = null;
            // Only section keys 0 and 1 read a "url". For any other key, url stays null and the
            // tap opens nothing.
            switch (sectionConfig.getKey()) {
                case 0:
                case 1:
                    url = PrinerelDataUtils.getString("url", item);
                    break;
            }

            if (url != null) {
                UrlOpener.openUrl(BilyonerFanzoneFragment.this.getActivityAs(FragmentActivity.class), url);
            }
        }
    }

    //
//  BilyonerFanzone RecyclerView SpanSizeLookup class: videos take one column, other items the full row
//
    public class FanzoneSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // The adapter is read from the fragment's recyclerView at lookup time. If it is not
            // the fanzone adapter, every position spans the full row.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BilyonerFanzoneRecyclerAdapter) {
                String itemViewType = ((BilyonerFanzoneRecyclerAdapter) adapter).getItemViewTypeStringWithPosition(position);
                // With 3 spans, a "Video" item returns 1, so up to three videos share a row. Any
                // other type returns 3 and fills its row alone, and the type match ignores case.
                if (itemViewType.equalsIgnoreCase("Video")) {
                    return 1;
                }
            }
            return 3;
        }
    }
}
