/*
 * Base for the live commentary detail tabs: it reads an API name from its parameters and sends a
 * request carrying the content id, plus a stage id from the activity's already fetched detail data
 * when the API is the league standings one. A response whose identifier matches the API name goes
 * straight into the JSON recycler adapter unless a subclass turns automatic processing off. Pull
 * to refresh asks the LiveCommentaryDetailActivity to update its summary instead of refetching
 * here, and the floating button opens the comments for the cid found in the fetched detail data.
 */
package net.caldalor.maksapp.fragment.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.activity.detail.LiveCommentaryDetailActivity;
import net.caldalor.maksapp.fragment.dedicated.front.DetailFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class BaseLiveCommentaryDetailFragment extends DetailFragment {
    private static final String getLiveCommentaryLiveLeagueStandings = "GetLiveCommentaryLiveLeagueStandings";

    /**
     * When a subclass returns false, onResponse leaves the adapter alone so that subclass can
     * filter or reshape the data itself.
     */
    public boolean autoProcessResponse() {
        return true;
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        String apiName = getApiName();
        // No ApiName in the parameters means no request is sent at all.
        if(apiName != null){
            // This fragment is the callback, and onResponse expects the returned identifier to
            // equal the API name.
            Request request = RequestManager.getInstance().createRequest(apiName, getParams(), this);
            RequestQueue.getInstance().add(request);
        }
    }

    public String getApiName() {
        Object parameters = getParameters();
        return PrinerelDataUtils.getString("ApiName", parameters);
    }

    @Override
    public View.OnClickListener getFloatingActionButtonOnClickListener() {
        return new ReadCommentsClickListener();
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType() {
        return FloatingActionButtonActivity.FloatingActionButtonType.COMMENTS;
    }

    public TreeMap<String, String> getParams() {
        TreeMap<String, String> params = new TreeMap<>();

        // League standings also need the stage id of the match
        switch (getApiName()) {
            case getLiveCommentaryLiveLeagueStandings:
                LiveCommentaryDetailActivity liveCommentaryDetailActivity = getActivityAs(LiveCommentaryDetailActivity.class);
                // The stage id comes from the detail response the activity already holds; if that
                // response or its stageId is missing, the request goes out with macId only.
                if (liveCommentaryDetailActivity != null) {
                    Object getLiveCommentaryDetailResponseJSON = liveCommentaryDetailActivity.getFetchedDetailData("GetLiveCommentaryDetail");
                    // Reason..... : JSON Value <String,String>
                    String stageId = PrinerelDataUtils.getString("stageId", getLiveCommentaryDetailResponseJSON);

                    if(stageId != null){
                        params.put("stageId", stageId);
                    }
                }
                break;
        }

        // Every request carries the content id under macId, added after any API-specific keys.
        params.put("macId", getContentId());

        return params;
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    @Override
    public boolean isSelectorTabbarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Outside a LiveCommentaryDetailActivity, refreshing does nothing, and this fragment sends
        // no request of its own here.
        LiveCommentaryDetailActivity liveCommentaryDetailActivity = getActivityAs(LiveCommentaryDetailActivity.class);
        if (liveCommentaryDetailActivity != null) {
            liveCommentaryDetailActivity.updateLiveCommentarySummary();
        }
    }

    // Interface > MFrameWork
    @Override
    public void onResponse(Object response, Object identifier, Map<String, String> request, Map<String, String> warnings) {
        super.onResponse(response, identifier, request, warnings);

        // The identifier must be a String; the match ignores case, and responses for other APIs
        // get only the superclass handling.
        String apiName = (String)identifier;
        // Reason ..... : LiveCommentaryDetail Api
        if(apiName.equalsIgnoreCase(getApiName())){
            if(autoProcessResponse()){
                BaseJsonRecyclerAdapter adapter = getRecyclerAdapterAs(BaseJsonRecyclerAdapter.class);
                if(adapter != null){
                    adapter.setData(response);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Object screenViewDataForTracker(int trackerType, @Nullable Object targetData) {
        Object screenViewData = null;

        // Builds "detail#screen" from the activity's content detail, so detail name X and screen
        // name Y give "X#Y". Tracker type 1 gets that string, type 16 gets it in a Bundle under
        // item_name, and any other type or missing name gives null.
        String screenViewName = getScreenViewName(trackerType);
        if(screenViewName != null){
            DetailActivity detailActivity = getActivityAs(DetailActivity.class);
            if(detailActivity != null){
                String detailName = detailActivity.getContentDetail().humanReadableValue;
                if(detailName != null){
                    StringBuilder screenViewNameBuilder = new StringBuilder(detailName);
                    screenViewNameBuilder.append("#").append(screenViewName);
                    switch (trackerType) {
                        case 1:
                            screenViewData = screenViewNameBuilder.toString();
                            break;
                        case 16:
                            Bundle firebaseScreenViewDataBundle = new Bundle();
                            firebaseScreenViewDataBundle.putString("item_name", screenViewNameBuilder.toString());
                            screenViewData = firebaseScreenViewDataBundle;
                            break;
                    }
                }
            }
        }


        return screenViewData;
    }


    /**
     * The cid is read at click time from the GetLiveCommentaryDetail data, so a click before that
     * data exists, or when it has no cid, does nothing.
     */
    public class ReadCommentsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DetailActivity detailActivity = getActivityAs(DetailActivity.class);
            if (detailActivity != null) {
                Object getLiveCommentaryDetailJsonObject = detailActivity.getFetchedDetailData("GetLiveCommentaryDetail");
                // Reason..... : JSON Value <String,String>
                String activeCommentariesCID = PrinerelDataUtils.getString("cid", getLiveCommentaryDetailJsonObject);

                if(activeCommentariesCID != null){
                    detailActivity.startReadCommentsActivity(activeCommentariesCID);
                }
            }
        }
    }
}
