/*
 * Shows the detail of one bet bulletin in a list that never loads more pages. fetchActivityData
 * sends one GetBetBulletinDetail request keyed by the content's value. onResponse hands the
 * returned data to the adapter and reports a screen view with the content's readable name.
 * screenViewDataForTracker turns that name into the payload each of the two enabled trackers
 * expects.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.BetBulletinDetailTutturRecyclerAdapter;

import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class BetBulletinDetailActivity extends DetailActivity {

    /**
     * The returned value is 1 + 16, the sum of the two tracker ids that screenViewDataForTracker
     * builds data for.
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
        // The bulletin is identified by the content's value under the "id" key, and the request
        // type name is the string onResponse later matches on.
        requestData.put("id",contentDetail.value);

        Request request = RequestManager.getInstance().createRequest("GetBetBulletinDetail",requestData,this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public int getContentViewResId ( ) {
        return LayoutResIds.act_bet_bulletin_detail;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter ( ) {
        return new BetBulletinDetailTutturRecyclerAdapter(this);
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled ( ) {
        return false;
    }

    @Override
    public void onResponse ( Object data, Object requestType, Map<String, String> requestData, Map<String, String> customData ) {
        super.onResponse(data, requestType, requestData, customData);

        // The cast requires requestType to be a String. The case-insensitive match ignores
        // responses to any other request type that reaches this callback.
        if (((String)requestType).equalsIgnoreCase("GetBetBulletinDetail")){
            sendScreenViewDataOnEnabledTrackers(getContentDetail().humanReadableValue);

            BetBulletinDetailTutturRecyclerAdapter adapter = getRecyclerAdapterAs(BetBulletinDetailTutturRecyclerAdapter.class);
            // A null adapter means there is no list to fill, so the response data is dropped
            // instead of being dereferenced.
            if (adapter != null){
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps a tracker id to its payload. Tracker 1 gets the name string itself, and tracker 16 gets
     * a Bundle holding it under "item_name". Any other id, or a name that is not a String, yields
     * null. Example: (16, "Cup") gives a Bundle with item_name=Cup, and (1, 42) gives null.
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
