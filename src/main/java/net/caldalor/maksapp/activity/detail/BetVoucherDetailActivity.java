/*
 * Shows the detail of one bet voucher (coupon) in a list that never loads more pages.
 * fetchActivityData sends one GetBetVoucherDetail request keyed by the content's value. onResponse
 * passes the result to the adapter, refreshes it and reports a screen view with the content's
 * readable name. It reuses the act_bet_writer_detail layout, which BetWriterDetailActivity also
 * inflates.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.BetVoucherDetailRecyclerAdapter;

import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class BetVoucherDetailActivity extends DetailActivity  {

    /**
     * 17 is 1 + 16, matching the two cases handled in screenViewDataForTracker.
     */
    @Override
    public int enabledTrackersForScreenView() {
        // trackers 1 and 16
        return 17;
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();

        TreeMap<String, String> requestData =  new TreeMap<>();
        // Unlike the bulletin and writer screens, the server key here is "couponId", not "id".
        requestData.put("couponId",contentDetail.value);

        Request request = RequestManager.getInstance().createRequest("GetBetVoucherDetail", requestData,this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_bet_writer_detail;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetVoucherDetailRecyclerAdapter(this);
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    @Override
    public void onResponse(Object data, Object requestType, Map<String, String> requestData, Map<String, String> customData) {
        super.onResponse(data, requestType, requestData, customData);

        // requestType must be a String or the cast throws. Only the voucher detail response
        // updates the list.
        if (((String)requestType).equalsIgnoreCase("GetBetVoucherDetail")){
            sendScreenViewDataOnEnabledTrackers(getContentDetail().humanReadableValue);

            BetVoucherDetailRecyclerAdapter a = getRecyclerAdapterAs(BetVoucherDetailRecyclerAdapter.class);
            // With no adapter of this class there is nothing to fill, so the data is ignored.
            if (a != null){
                a.setData(data);
                a.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tracker 1 receives the raw name, and tracker 16 receives a Bundle with "item_name". Example:
     * (16, "Coupon A") gives item_name=Coupon A. A null or non-String name, or any other tracker
     * id, gives null.
     */
    @Override
    public Object screenViewDataForTracker(int tracker, @Nullable Object dataSet) {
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
