/*
 * Shows one video's detail screen: a video player fragment, title and headline, and a
 * related-video list that pages on scroll. fetchActivityData queues the detail, first related page
 * and, with the internal game on, competition tickets. onResponse routes each reply by key. The
 * detail reply fills the metadata, rebuilds the player, sends the screen view and sends an Obsalio
 * watch event. CompetitionManager notifications, registered while the activity's persistent
 * listeners are active, refetch tickets. A one-shot runnable tied to the detail request reports a
 * "Video" event to the internal game.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.ObsalioEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.recycler.SimpleContentRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.ObsalioVideoWatchEvent;
import net.caldalor.maksapp.widgets.video.VideoFragment;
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

public class VideoDetailActivity extends DetailActivity implements CompetitionChangeListener {

    /**
     * Comments button handler: reads "cid" from the fetched GetVideoDetail data and opens that
     * comment thread.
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
            // With no "cid", such as before the detail is stored, the click does nothing.
            if (cid != null) {
                startReadCommentsActivity(cid);
            }
        }
    }

    /**
     * Tap handler for related-list rows: supplies analytics name, label and parameters, then opens
     * the row's URL.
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
            // The view-type index becomes the item name as text, e.g. 2 gives "2". The category
            // stays the same for every row.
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
            // Base handling runs before openUrl starts the next screen.
            super.onSingleTapUp(recyclerView, onlyIcon, view, viewType, sectionConfig, viewTypeIndex, m);

            String url = PrinerelDataUtils.getString("url", m);
            // Rows without a "url" field are not opened.
            if (url != null) {
                UrlOpener.openUrl(VideoDetailActivity.this, url);
            }
        }
    }

    /**
     * Identifies the video-watch runnable in scheduledRunnableTick among those from the base
     * class.
     */
    private static final String VideoWatchScheduledRunnableTag = "VideoWatchScheduledRunnableTag";
    public static final String competitionEventName = "Video";

    private TextView title;
    private TextView headline;
    private LinearLayout metaDataContainer;

    private FrameLayout IMAPlayerFragmentContainer;

    private
    void
    fetchCompetitionTickets() {
        // The ticket request is only queued while the internal game is enabled.
        if (PrinerelSettings.getInstance().isInternalGameEnabled()) {
            Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", CompetitionManager.getInstance().getRequestParameters(), this);
            RequestQueue.getInstance().add(request);
        }
    }

    private
    void
    fetchVideoDetail() {
        // The content detail value is the video id sent as "id".
        ContentHelper.ContentDetail details = getContentDetail();

        TreeMap args = new TreeMap();
        args.put("id", details.value);

        Request detailDataRequest = RequestManager.getInstance().createRequest("GetVideoDetail", args, this);

        RequestQueue.getInstance().add(detailDataRequest);
    }

    /**
     * Replaces the player container's content with a new VideoFragment on each detail reply.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved, at the cost of losing it on restore. loadVideo is then given the detail item.
     */
    private
    void
    updateIMAPlayerFragment(Object data) {
        VideoFragment fragment = new VideoFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds2.IMAPlayerFragmentContainer, fragment);
        fragmentTransaction.commitAllowingStateLoss();

        fragment.loadVideo(data);
    }

    private
    void
    updateInterface(Integer orientation) {

        // In landscape the action bar, list and metadata are hidden. Every other orientation value
        // shows them again. Needs metaDataContainer bound in makeContentViewConnections.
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
        // Title and headline come straight from the detail item's "title" and "headline" fields.
        title.setText(PrinerelDataUtils.getString("title", data));
        headline.setText(PrinerelDataUtils.getString("headline", data));
    }

    @Override
    public
    void
    addActivityPersistantListeners() {
        super.addActivityPersistantListeners();

        // Registering here pairs with removeListener in removeActivityPersistantListeners, so
        // ticket callbacks only arrive while listeners are active. The null check skips
        // registration when no manager instance is available.
        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if (competitionManager != null) {
            competitionManager.addListener(this);
        }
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

    @Override
    public
    void
    fetchActivityData() {
        // The three requests are independent, and onResponse handles each key separately.
        super.fetchActivityData();

        fetchVideoDetail();
        // Integer.MIN_VALUE is the first-page sentinel, so no page arguments are sent.
        fetchGetRelatedVideosData(Integer.MIN_VALUE);
        fetchCompetitionTickets();
    }

    /**
     * Builds the GetRelatedVideos request. With page 4 the arguments are vId, page "4" and
     * isLoadingMore "true". With Integer.MIN_VALUE only vId is sent.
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
        return LayoutResIds.act_video_detail;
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
    ObsalioEvent
    getObsalioEvent() {
        // Builds the watch event from the detail's "id" field. It returns null when that id, or
        // the detail data, is not available.
        String videoId = PrinerelDataUtils.getString("id", getFetchedDetailData("GetVideoDetail"));
        if (videoId != null) {
            ObsalioVideoWatchEvent event = new ObsalioVideoWatchEvent();
            event.setVideoId(videoId);
            return event;
        }
        return null;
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
        // A null list from the base class is replaced, so this runnable can always be added.
        if (retVal == null) {
            retVal = new ArrayList<>();
        }

        OneShotRunnable.Builder builder = new OneShotRunnable.Builder(VideoWatchScheduledRunnableTag, getClass().getSimpleName());
        // The runnable uses a 5-second delay and the REQUEST_ON_RESPONSE schedule type, is tied to
        // the GetVideoDetail request, runs off the main looper, and reports back to this activity.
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
        // Shares the detail's "url" field, which may be null if it is absent.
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
        // Binds views after the base connections. Later layout and metadata updates depend on
        // these fields.
        super.makeContentViewConnections();

        IMAPlayerFragmentContainer = findViewById(ViewIds2.IMAPlayerFragmentContainer);

        metaDataContainer = findViewById(ViewIds2.metaDataContainer);

        title = findViewById(ViewIds2.title);
        headline = findViewById(ViewIds2.headline);
    }

    @Override
    public
    void
    onCompetitionMemberTicketsNumberChanged() {
        // A change in member tickets refetches tickets, and the GetCompetitionTickets reply then
        // refreshes the list.
        fetchCompetitionTickets();
    }

    @Override
    public
    void
    onCompetitionUserPointsChanged(@Nullable String reason) {
        // A points change also refetches tickets, whatever the reason value.
        fetchCompetitionTickets();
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
    onLoadMore(@NonNull RecyclerView recyclerView, int page, int totalItemsCount) {
        super.onLoadMore(recyclerView, page, totalItemsCount);

        // Requests the next page: page 2 reported gives page "3".
        fetchGetRelatedVideosData(page + 1);
    }

    @Override
    public
    void
    onResponse(Object data, Object key, Map<String, String> headers, Map<String, String> jsonKeys) {
        // The base class handles the response first, so getFetchedDetailData can return the detail
        // afterwards, as getObsalioEvent needs.
        super.onResponse(data, key, headers, jsonKeys);

        // Non-String keys get no handling here.
        if (!(key instanceof String)) {
            return;
        }

        SimpleContentRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(SimpleContentRecyclerAdapter.class);
        // Without a SimpleContentRecyclerAdapter nothing below runs, not even the detail update.
        if (recyclerAdapter == null) {
            return;
        }

        switch ((String) key) {
            case "GetVideoDetail":
                // Only the first item of a non-empty ItemList is used; other replies are ignored.
                if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
                    Object detailData = ((ItemList) data).get(0);
                    updateMetaData(detailData);
                    updateIMAPlayerFragment(detailData);
                    // autoScreenViewEnabled returns false, so the screen view is sent here with
                    // the detail's "GA" field.
                    sendScreenViewDataOnEnabledTrackers(PrinerelDataUtils.getString("GA", detailData));
                    // Sent only after metadata, player and screen view are handled, so
                    // getObsalioEvent can read the detail data.
                    sendObsalioEvent();
                }
                break;
            case "GetRelatedVideos":
                // The adapter is updated only once the list is idle. The first page replaces the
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
                // Ticket data goes to the adapter, then every row is redrawn.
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

        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if (competitionManager != null) {
            competitionManager.removeListener(this);
        }
    }

    @Override
    public
    void
    scheduledRunnableTick(String tag, String requestTag, ScheduledRunnable scheduledRunnable) {
        super.scheduledRunnableTick(tag, requestTag, scheduledRunnable);

        // The tag match ignores case, so the watch event is sent only for the video-watch
        // runnable.
        if (tag.equalsIgnoreCase(VideoWatchScheduledRunnableTag)) {

            ContentHelper.ContentDetail contentDetail = getContentDetail();

            // Sends the "Video" event only with the internal game on and a non-empty content id.
            // The id is taken from the content detail, not the response.
            if (PrinerelSettings.getInstance().isInternalGameEnabled()) {
                String dataId = contentDetail.value;
                if (dataId != null && !dataId.isEmpty()) {
                    sendEventOnInternalGame(competitionEventName, dataId);
                }
            }
        }
    }

    /**
     * Returns a Bundle with item_name for tracker 16 and the plain String for tracker 1, so "Home"
     * becomes item_name "Home" or "Home". Other trackers or non-String data return null.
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
