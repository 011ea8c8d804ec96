/*
 * Shows a bet writer's pick for one match, built from several server calls into one adapter with
 * numbered data slots. fetchActivityData requests the bulletin detail and, when the match is
 * recorded as voted, asks for survey results; otherwise it fills the survey slot directly. The
 * bulletin response fills slots 0 and 1 and starts the writer's voucher request for slot 4 once a
 * writer id is found. postBetMatchSurveyVote sends the user's vote, and a "1" result records the
 * match in VotedMatchStore and repeats the survey step.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.BetWriterMatchDetailRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.VotedMatchStore;

public class BetWriterMatchDetailActivity extends DetailActivity {

    /**
     * Tap events are keyed by section and position. Example: a section named "Picks" at position 2
     * gives item_name "Picks_2", while the label uses the section's tracking name instead.
     */
    public class BetWriterMatchDetailTapListener extends RecyclerViewTouchListener {

        @Override
        public Bundle getEventParams(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            Bundle b = new Bundle();
            b.putString("item_name",sectionConfig.getName() + "_" + position);
            b.putString("item_category","BetWriterMatchDetail");

            return b;
        }

        @Override
        public String getEventName(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            return "RecyclerViewTouch_BetWriterMatchDetail";
        }

        @Override
        public String getEventLabel(int requestCode, boolean orientationIsLandscape, SectionConfig sectionConfig, int position, Object itemJson) {
            return sectionConfig.getTrackingName() + "_" + position;
        }

        @Override
        public void onSingleTapUp(RecyclerView parentView, boolean orientationIsLandscape, View view, int requestCode, SectionConfig sectionConfig, int position, Object itemJson) {
            super.onSingleTapUp(parentView, orientationIsLandscape, view, requestCode, sectionConfig, position, itemJson);

            // Only items that carry an "id" open a page; that id is placed between a fixed prefix
            // and suffix to form the address.
            String betCouponId = PrinerelDataUtils.getString("id",itemJson);
            if (betCouponId != null){
                String url = "https://www.sportsnews.example/iddaa/kupon/detay/SXBV" + betCouponId + "SXQ";

                UrlOpener.openUrl(BetWriterMatchDetailActivity.this,url);
            }

        }
    }

    private void fetchBetBulletinDetail ( ) {
        TreeMap<String, String> requestData = new TreeMap<>();
        requestData.put("id",contentDetail.value);

        Request request = RequestManager.getInstance().createRequest("GetBetBulletinDetail",requestData,this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Keeps slots 2 and 3 exclusive. A voted match has its results requested, and they land in
     * slot 3 when the response arrives. Otherwise slot 2 receives the content id and slot 3 is
     * cleared right away.
     */
    private void fetchBetMatchSurvey ( ) {
        if (VotedMatchStore.getInstance().contains(getVotedMatchJsonObject())){
            fetchVotesResult();
        } else {
            BetWriterMatchDetailRecyclerAdapter a = getRecyclerAdapterAs(BetWriterMatchDetailRecyclerAdapter.class);
            if (a != null){
                a.setData(contentDetail.value, 2);
                a.setData(null, 3);
                a.notifyDataSetChanged();
            }
        }
    }

    private void fetchVotesResult(){
        // Same id as the bulletin request; the "action" value getSurveyApp distinguishes it from
        // the vote post, which sends voteSurvey.
        TreeMap<String, String> requestData = new TreeMap<>();
        requestData.put("id",contentDetail.value);
        requestData.put("action","getSurveyApp");

        Request request = RequestManager.getInstance().createRequest("GetBetMatchSurveyResults",requestData,this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * In this class it runs only after a bulletin response yields a non-empty writer id, and its
     * response fills slot 4.
     */
    public void fetchVouchers ( String writerId ) {
        TreeMap<String, String> requestData = new TreeMap<>();
        requestData.put("writerId",writerId);

        Request request = RequestManager.getInstance().createRequest("GetBetWriterVouchers",requestData,this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Builds the store entry from the content id plus the current time in milliseconds, so each
     * call carries a new "date". The same shape is used both to look up and to record a vote.
     */
    private ItemMap getVotedMatchJsonObject(){
        ItemMap i = new ItemMap();
        i.put("id",contentDetail.value);
        i.put("date",String.valueOf(System.currentTimeMillis()));

        return i;
    }

    /**
     * 17 = 1 + 16, the two tracker ids handled in screenViewDataForTracker.
     */
    @Override
    public int enabledTrackersForScreenView ( ) {
        // trackers 1 and 16
        return 17;
    }

    @Override
    public void fetchActivityData ( ) {
        super.fetchActivityData();

        // The bulletin and survey steps are independent; neither waits for the other, and each
        // touches its own adapter slots.
        fetchBetBulletinDetail();
        fetchBetMatchSurvey();
    }

    @Override
    public int getContentViewResId ( ) {
        return LayoutResIds.act_bet_writer_match_detail;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter ( ) {
        return new BetWriterMatchDetailRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener ( ) {
        return new BetWriterMatchDetailTapListener();
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled ( ) {
        return false;
    }

    @Override
    public void onErrorResponse ( VolleyError error, Object requestType, Map<String, String> requestData, Map<String, String> customData ) {
        super.onErrorResponse(error, requestType, requestData, customData);

        String requestTypeStr = Objects.toString(requestType);
        String localizedMessage = error.getLocalizedMessage();
    }

    @Override
    public void onResponse ( Object data, Object requestType, Map<String, String> requestData, Map<String, String> customData ) {
        super.onResponse(data, requestType, requestData, customData);

        // Responses that fill slots need the adapter; the vote response below is handled even
        // without one.
        BetWriterMatchDetailRecyclerAdapter a = getRecyclerAdapterAs(BetWriterMatchDetailRecyclerAdapter.class);
        if (a != null) {
            if (((String) requestType).equalsIgnoreCase("GetBetBulletinDetail")) {
                sendScreenViewDataOnEnabledTrackers(getContentDetail().humanReadableValue);

                // The same bulletin data goes into both slot 0 and slot 1.
                a.setData(data, 0);
                a.setData(data,1);
                a.notifyDataSetChanged();

                //fetch vouchers...

                ItemMap writer = PrinerelDataUtils.getMap("writer", data);
                // A missing writer map or an empty or missing id skips the voucher request,
                // leaving slot 4 unset.
                if (writer != null){
                    String writerId = PrinerelDataUtils.getString("id",writer);
                    if (writerId != null && !writerId.isEmpty()){
                        fetchVouchers(writerId);
                    }
                }

            } else if ( ((String)requestType).equalsIgnoreCase("GetBetMatchSurveyResults") ) {

                // Setting results and clearing slot 2 keeps the two survey slots mutually
                // exclusive.
                a.setData(data, 3);
                a.setData(null, 2);
                a.notifyDataSetChanged();

            } else if ( ((String)requestType).equalsIgnoreCase("GetBetWriterVouchers")) {
                a.setData(data,4);
                a.notifyDataSetChanged();
            }
        }

        // Handled outside the adapter guard because it updates the vote store and re-runs the
        // survey step. Example: results "1" records the vote and calls fetchBetMatchSurvey, while
        // "0" or a missing value changes nothing.
        if ( ((String)requestType).equalsIgnoreCase("PostBetMatchSurveyVote")) {
            String result = PrinerelDataUtils.getString("results",data);
            if (result != null){
                if (result.equalsIgnoreCase("1")){
                    VotedMatchStore.getInstance().put(getVotedMatchJsonObject(),true);

                    fetchBetMatchSurvey();
                }
            }
        }
    }

    /**
     * Sends the given vote string with the content id. The outcome comes back to onResponse under
     * the type PostBetMatchSurveyVote.
     */
    public void postBetMatchSurveyVote ( String result ) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id",contentDetail.value);
        params.put("vote",result);
        params.put("action","voteSurvey");
        params.toString();

        Request request = RequestManager.getInstance().createRequest("PostBetMatchSurveyVote",params,this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Tracker 1 gets the name string and tracker 16 a Bundle with "item_name". Example: (16,
     * "Derby") gives item_name=Derby. Anything else gives null.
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
