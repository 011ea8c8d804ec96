/*
 * Shows one video's detail screen: title and headline views above a list of related videos that
 * loads more pages on scroll. fetchActivityData queues three requests: the video detail, the first
 * related page and, when the internal game is on, competition tickets. onResponse routes each
 * reply by its request key into the metadata views or the SimpleContentRecyclerAdapter. A one-shot
 * runnable tied to the GetVideoDetail request ends in scheduledRunnableTick, which reports a
 * "Video" event to the internal game. Landscape hides everything but the player area.
 */
package net.caldalor.maksapp.activity.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.recycler.SimpleContentRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.PrinerelDataUtils;
import unnamed.PrinerelSettings;
import unnamed.CompetitionChangeListener;
import unnamed.CompetitionManager;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ScheduledRunnable;
import unnamed.OneShotRunnable;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

public class VideoDMDetailActivity extends DetailActivity implements CompetitionChangeListener {

    /**
     * Click handler for the comments floating action button. It reads the "cid" field from the
     * fetched GetVideoDetail data and opens the comments screen for it.
     */
    public class
    CommentsClickListener
            implements View.OnClickListener {
        public
        CommentsClickListener() {
        }

        @Override
        public
        void
        onClick(View view) {
            String cid = PrinerelDataUtils.getString("cid", getFetchedDetailData("GetVideoDetail"));
            // No comments screen opens when the detail has no "cid", for example before its
            // response has been stored.
            if (cid != null) {
                startReadCommentsActivity(cid);
            }
        }
    }

    /**
     * Tap handler for rows of the related list. It supplies the analytics name, label and
     * parameters for the tap, then opens the tapped item's URL.
     */
    public class
    RecyclerTapListener
            extends RecyclerViewTouchListener {
        @Override
        public
        Bundle
        getEventParams(
                int viewType,
                boolean onlyIcon,
                SectionConfig sectionConfig,
                int viewTypeIndex,
                Object m) {
            Bundle retVal = new Bundle();
            // The item name is the view-type index as text, so index 3 gives "3". The category is
            // fixed, so taps from every row share one category.
            retVal.putString("item_name", String.valueOf(viewTypeIndex));
            retVal.putString("item_category", "VideoDetail");
            return retVal;
        }

        @Override
        public
        String
        getEventName(int viewType, boolean onlyIcon, SectionConfig sectionConfig, int viewTypeIndex, Object m) {
            return "RecyclerViewTouch_VideoDetail";
        }

        @Override
        public
        String
        getEventLabel(int viewType, boolean onlyIcon, SectionConfig sectionConfig, int viewTypeIndex, Object m) {
            return String.valueOf(viewTypeIndex);
        }

        @Override
        public
        void
        onSingleTapUp(
                RecyclerView recyclerView,
                boolean onlyIcon,
                View view,
                int viewType,
                SectionConfig sectionConfig,
                int viewTypeIndex,
                Object m) {
            // The base handling runs before navigation, so the tap is handled there before openUrl
            // starts the next screen.
            super.onSingleTapUp(recyclerView, onlyIcon, view, viewType, sectionConfig, viewTypeIndex, m);

            String url = PrinerelDataUtils.getString("url", m);
            // Items with no "url" field do nothing beyond the base handling.
            if (url != null) {
                UrlOpener.openUrl(VideoDMDetailActivity.this, url);
            }
        }
    }

    /**
     * scheduledRunnableTick matches this tag to tell the video-watch runnable apart from any
     * runnables the base class adds.
     */
    private static final String VideoWatchScheduledRunnableTag = "VideoWatchScheduledRunnableTag";
    /**
     * Event name passed to sendEventOnInternalGame when the watch runnable fires.
     */
    public static final String competitionEventName = "Video";

    private TextView title;
    private TextView headline;
    private LinearLayout metaDataContainer;

    private FrameLayout DailymotionPlayerFragmentContainer;

    private
    void
    destroyDailymotionPlayerWebView() {
    }

    private
    void
    fetchCompetitionTickets() {
        // Nothing is requested while the internal game is off, so the adapter then gets no ticket
        // data.
        if (PrinerelSettings.getInstance().isInternalGameEnabled()) {
            Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", CompetitionManager.getInstance().getRequestParameters(), this);
            RequestQueue.getInstance().add(request);
        }
    }

    private
    void
    fetchVideoDetail() {
        // The content detail's value is the video id sent as "id". Related videos send the same
        // value as "vId".
        ContentHelper.ContentDetail details = getContentDetail();

        TreeMap args = new TreeMap();
        args.put("id", details.value);

        Request detailDataRequest = RequestManager.getInstance().createRequest("GetVideoDetail", args, this);

        RequestQueue.getInstance().add(detailDataRequest);
    }

    private
    void
    initializeDailymotionWebPlayer() {
    }

    private
    void
    loadVideoIntoDailymotionPlayerWebView(Object data) {

        String id = PrinerelDataUtils.getString("dailymotion_id", data);

        if (id != null && !id.isEmpty()) {

            Map<String, String> parameters = new HashMap<>();
            parameters.put("video", id);
        }
    }

    /**
     * Landscape hides the action bar, the related list and the metadata block. Any other
     * orientation value, including undefined, shows them again. metaDataContainer must already be
     * bound by makeContentViewConnections.
     */
    private
    void
    updateInterface(Integer orientation) {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            getSupportActionBar().hide();

            recyclerView.setVisibility(View.GONE);
            metaDataContainer.setVisibility(View.GONE);
        } else {

            getSupportActionBar().show();

            recyclerView.setVisibility(View.VISIBLE);
            metaDataContainer.setVisibility(View.VISIBLE);
        }
    }

    private
    void
    updateMetaData(Object data) {
        // Both views take the detail item's fields as they are; a missing field passes whatever
        // getString returns for it.
        title.setText(PrinerelDataUtils.getString("title", data));
        headline.setText(PrinerelDataUtils.getString("headline", data));
    }

    @Override
    public
    void
    addActivityPersistantListeners() {
        super.addActivityPersistantListeners();
    }

    @Override
    public
    boolean
    autoScreenViewEnabled() {
        return false;
    }

    @Override
    public
    int
    enabledTrackersForScreenView() {
        return 17;
    }

    /**
     * onResponse handles each of the three keys on its own, so none of the replies needs another
     * to arrive first.
     */
    @Override
    public
    void
    fetchActivityData() {
        super.fetchActivityData();

        fetchVideoDetail();
        // Integer.MIN_VALUE marks the first page, so the request carries no paging arguments.
        fetchGetRelatedVideosData(Integer.MIN_VALUE);
        fetchCompetitionTickets();
    }

    /**
     * Builds the GetRelatedVideos request for the current video. For example, page 3 sends vId,
     * page "3" and isLoadingMore "true", while the Integer.MIN_VALUE sentinel sends only vId.
     */
    public
    void
    fetchGetRelatedVideosData(int page) {
        ContentHelper.ContentDetail details = getContentDetail();

        TreeMap args = new TreeMap();
        args.put("vId", details.value);

        if (page != Integer.MIN_VALUE) {
            args.put("page", String.valueOf(page));
            args.put("isLoadingMore", String.valueOf(true));
        }

        Request detailDataRequest = RequestManager.getInstance().createRequest("GetRelatedVideos", args, this);

        RequestQueue.getInstance().add(detailDataRequest);
    }

    @Override
    public
    int
    getContentViewResId() {
        return LayoutResIds.act_video_dm_detail;
    }

    @Override
    public
    List<String>
    getDetailJsonRequestApiNames() {
        return ListUtils.listOf("GetVideoDetail");
    }

    @Override
    public
    View.OnClickListener
    getFloatingActionButtonOnClickListener() {
        return new CommentsClickListener();
    }

    @Override
    public
    FloatingActionButtonActivity.FloatingActionButtonType
    getFloatingActionButtonType() {
        return FloatingActionButtonActivity.FloatingActionButtonType.COMMENTS;
    }

    @Override
    public
    RecyclerView.Adapter
    getRecyclerViewAdapter() {
        return new SimpleContentRecyclerAdapter(this);
    }

    @Override
    public
    RecyclerTouchProcessor.SingleTapUpListener
    getRecyclerViewOnItemSingleTapUpListener() {
        return new RecyclerTapListener();
    }

    @Override
    public
    List<ScheduledRunnable>
    getScheduledRunnableList() {
        List<ScheduledRunnable> retVal = super.getScheduledRunnableList();
        // The base class may return no list, so a new one is made before this runnable is added.
        if (retVal == null) {
            retVal = new ArrayList<>();
        }

        // The runnable's tag identifies it in scheduledRunnableTick, and the second argument is
        // this activity's simple class name.
        OneShotRunnable.Builder builder = new OneShotRunnable.Builder(VideoWatchScheduledRunnableTag, getClass().getSimpleName());
        // The runnable uses a 5-second delay with the REQUEST_ON_RESPONSE schedule type, is tied
        // to the GetVideoDetail request tag, is not run on the main looper, and calls this
        // activity back.
        builder.setTimeUnit(TimeUnit.SECONDS)
                .setDelay(5L)
                .setScheduleType(ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE)
                .setRequestTag("GetVideoDetail")
                .setShouldRunOnMainLooper(false)
                .setListener(this);
        retVal.add(builder.build());
        return retVal;
    }

    @Override
    public
    String
    getShareActionUrl() {
        // The share URL is the detail's "url" field and can be null when that field or the detail
        // data is absent.
        return PrinerelDataUtils.getString("url", getFetchedDetailData("GetVideoDetail"));
    }

    @Override
    public
    boolean
    isAdZoneEnabledForPrinerelViews(String reference) {
        return false;
    }

    @Override
    public
    boolean
    isLoadMoreRecyclerViewEnabled() {
        return true;
    }

    @Override
    public
    boolean
    isShareActionEnabled() {
        return true;
    }

    @Override
    public
    void
    makeContentViewConnections() {
        // Views are bound after the base connections. updateInterface and updateMetaData use these
        // fields, so they need this method to have run first.
        super.makeContentViewConnections();

        initializeDailymotionWebPlayer();

        metaDataContainer = findViewById(ViewIds2.metaDataContainer);

        title = findViewById(ViewIds2.title);
        headline = findViewById(ViewIds2.headline);
    }

    @Override
    public
    void
    onCompetitionMemberTicketsNumberChanged() {
    }

    @Override
    public
    void
    onCompetitionUserPointsChanged(@Nullable String reason) {
    }

    @Override
    public
    void
    onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        updateInterface(newConfig.orientation);
    }

    @Override
    public
    void
    onDestroy() {
        destroyDailymotionPlayerWebView();

        super.onDestroy();
    }

    @Override
    public
    void
    onLoadMore(@NonNull RecyclerView recyclerView, int page, int totalItemsCount) {
        super.onLoadMore(recyclerView, page, totalItemsCount);

        // Asks for the page after the one reported: page 1 requests page "2".
        fetchGetRelatedVideosData(page + 1);
    }

    @Override
    public
    void
    onResponse(Object data, Object key, Map<String, String> headers, Map<String, String> jsonKeys) {
        // The base class sees every response first, including detail data that
        // getFetchedDetailData later reads.
        super.onResponse(data, key, headers, jsonKeys);

        // Replies with a non-String key are left to the base class only.
        if (!(key instanceof String)) {
            return;
        }

        SimpleContentRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(SimpleContentRecyclerAdapter.class);
        // With no SimpleContentRecyclerAdapter in place, every key is ignored here, including the
        // detail update.
        if (recyclerAdapter == null) {
            return;
        }

        switch ((String) key) {
            case "GetVideoDetail":
                // Only the first item of a non-empty ItemList is used; an empty or non-list reply
                // changes nothing.
                if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
                    Object detailData = ((ItemList) data).get(0);
                    updateMetaData(detailData);
                    loadVideoIntoDailymotionPlayerWebView(detailData);
                    // autoScreenViewEnabled returns false, so the screen view is sent here with
                    // the detail's "GA" field as its data.
                    sendScreenViewDataOnEnabledTrackers(PrinerelDataUtils.getString("GA", detailData));
                }
                break;
            case "GetRelatedVideos":
                // The adapter changes only once the list is idle. The first page replaces the
                // content, and later pages are appended.
                runWhenRecyclerViewIdle(() -> {
                    if (BasePaginationRecyclerAdapter.isFirstPage(data)) {
                        recyclerAdapter.setContentData(data, false);
                    } else {
                        recyclerAdapter.addContentData(data);
                    }
                });
                break;
            case "GetCompetitionTickets":
                // Ticket data is set and the whole list is redrawn, since any row may show it.
                recyclerAdapter.setSimpleContentCompetitionTicketData(data);
                recyclerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public
    void
    removeActivityPersistantListeners() {
        super.removeActivityPersistantListeners();
    }

    @Override
    public
    void
    scheduledRunnableTick(String tag, String requestTag, ScheduledRunnable scheduledRunnable) {
        super.scheduledRunnableTick(tag, requestTag, scheduledRunnable);

        // The tag is compared without regard to case, so only the video-watch runnable triggers
        // the event.
        if (tag.equalsIgnoreCase(VideoWatchScheduledRunnableTag)) {

            ContentHelper.ContentDetail contentDetail = getContentDetail();

            // The event needs the internal game on and a non-empty content id. That id comes from
            // the content detail, not from the fetched response.
            if (PrinerelSettings.getInstance().isInternalGameEnabled()) {
                String dataId = contentDetail.value;
                if (dataId != null && !dataId.isEmpty()) {
                    sendEventOnInternalGame(competitionEventName, dataId);
                }
            }
        }
    }

    /**
     * Shapes screen view data for each tracker. Tracker 16 with "Home" gets a Bundle whose
     * item_name is "Home", and tracker 1 gets "Home" itself. Other trackers and non-String data
     * get null.
     */
    @Override
    public
    Object
    screenViewDataForTracker(int trackerId, @Nullable Object data) {

        // Tracker 16 takes a bundle, tracker 1 the plain screen name
        switch (trackerId) {
            case 16: {
                if (data instanceof String) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", data.toString());
                    return bundle;
                }
                break;
            }
            case 1: {
                if (data instanceof String) {
                    return (String) data;
                }
                break;
            }
        }
        return null;
    }
}
