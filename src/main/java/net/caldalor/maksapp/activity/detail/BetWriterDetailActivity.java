/*
 * Shows a bet writer's detail list and opens a web page when an item is tapped. fetchActivityData
 * requests GetBetWriterDetail for the content's value. onResponse loads the result into the
 * adapter and sends a screen view. The inner tap listener supplies analytics fields from the
 * tapped position and builds the page address from the item's "iddaaId". Paging is off, so the
 * list holds exactly what the single response returned.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.BetWriterDetailRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.UrlOpener;

public class BetWriterDetailActivity extends DetailActivity{

    /**
     * Inner (non-static) class so onSingleTapUp can use the enclosing activity as the context for
     * opening the page.
     */
    public class BetWriterDetailTapListener extends RecyclerViewTouchListener {

        @Override
        public Bundle getEventParams(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            Bundle b = new Bundle();
            // The tapped position doubles as item name and event label. Example: position 3 gives
            // item_name "3" and label "3", under category BetWriterDetail.
            b.putString("item_name",String.valueOf(position));
            b.putString("item_category","BetWriterDetail");

            return b;
        }

        @Override
        public String getEventName(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            return "RecyclerViewTouch_BetWriterDetail";
        }

        @Override
        public String getEventLabel(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            return String.valueOf(position);
        }

        @Override
        public void onSingleTapUp(RecyclerView parentView, boolean orientationIsLandscape, View view, int requestCode, SectionConfig sectionConfig, int position, Object itemJson) {
            super.onSingleTapUp(parentView, orientationIsLandscape, view, requestCode, sectionConfig, position, itemJson);

            // The item's "iddaaId" is placed between a fixed prefix and suffix. If getString
            // returns null, Java string concatenation inserts the text "null" and the page still
            // opens.
            String url = "https://www.sportsnews.example/iddaa/yazar/mac/detay/SXBM"  + PrinerelDataUtils.getString("iddaaId",itemJson) + "SXQ";
            UrlOpener.openUrl(BetWriterDetailActivity.this,url);
        }
    }

    /**
     * 17 = 1 + 16, the two tracker ids screenViewDataForTracker answers for.
     */
    @Override
    public int enabledTrackersForScreenView ( ) {
        // trackers 1 and 16
        return 17;
    }

    @Override
    public void fetchActivityData ( ) {
        super.fetchActivityData();

        TreeMap<String, String> requestData = new TreeMap<>();
        // The writer is identified by the content's value under the "id" key.
        requestData.put("id",contentDetail.value);

        Request request = RequestManager.getInstance().createRequest("GetBetWriterDetail",requestData,this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public int getContentViewResId ( ) {
        return LayoutResIds.act_bet_writer_detail;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter ( ) {
        return new BetWriterDetailRecyclerAdapter(this);
    }

    /**
     * A new listener is returned on each call, so none of its state is shared between calls.
     */
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener ( ) {
        return new BetWriterDetailTapListener();
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled ( ) {
        return false;
    }

    @Override
    public void onResponse ( Object data, Object requestType, Map<String, String> requestData, Map<String, String> customData ) {
        super.onResponse(data, requestType, requestData, customData);

        // The cast assumes requestType is a String. Only the writer detail response fills the
        // list.
        if (((String)requestType).equalsIgnoreCase("GetBetWriterDetail")){
            sendScreenViewDataOnEnabledTrackers(getContentDetail().humanReadableValue);

            BetWriterDetailRecyclerAdapter a = getRecyclerAdapterAs(BetWriterDetailRecyclerAdapter.class);
            // If the adapter is missing or of another class, the response is discarded.
            if (a != null){
                a.setData(data);
                a.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the name as is for tracker 1, or wrapped in a Bundle under "item_name" for tracker
     * 16. A non-String name or any other tracker id gives null.
     */
    @Override
    public Object screenViewDataForTracker ( int tracker, @Nullable Object dataSet ) {
        switch (tracker){
            case 1:
                if (dataSet instanceof String)
                    return dataSet;
                break;

            case 16:
                if (dataSet instanceof String){
                    Bundle b = new Bundle();
                    b.putString("item_name",dataSet.toString());
                    return b;
                }

                break;
        }

        return null;
    }
}
