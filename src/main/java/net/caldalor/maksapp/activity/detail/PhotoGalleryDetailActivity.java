/*
 * Shows a photo gallery detail as a sectioned recycler list, lets a long press save an item's
 * image to the device gallery, and reports views and competition events. fetchActivityData sends
 * the detail and competition-ticket requests, and onResponse routes each response to adapter
 * sections by its request tag. Competition listener callbacks trigger a new ticket request, so the
 * ticket section follows changes made elsewhere. Scrolling sends the first completely visible
 * item's "GA" value as a screen view, which screenViewDataForTracker converts for each tracker. A
 * one-shot runnable fires five seconds after the detail response and may send an internal game
 * event.
 */
package net.caldalor.maksapp.activity.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.obsalio.ObsalioEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.recycler.PhotoGalleryDetailRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.ObsalioPhotoGalleryViewed;
import net.caldalor.mframework.base.adapter.recycler.BasePreDefinedViewRecyclerAdapter;
import net.caldalor.mframework.helper.content.ContentHelper;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;
import net.caldalor.mframework.widget.recycler.RecyclerScrollProcessor;

import unnamed.AbstractLongPressListener;
import unnamed.PrinerelDataUtils;
import unnamed.PrinerelSettings;
import unnamed.BitmapRequest;
import unnamed.CompetitionChangeListener;
import unnamed.CompetitionManager;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.ListUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Response;
import unnamed.ScheduledRunnable;
import unnamed.OneShotRunnable;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Registered as a first-visible-item listener on its own scroll processor and as a competition
 * listener, so both kinds of callbacks reach the methods below.
 */
public class PhotoGalleryDetailActivity extends DetailActivity
        implements RecyclerScrollProcessor.FirstVisibleItemListener, CompetitionChangeListener {

    /**
     * Names the one-shot runnable built in getScheduledRunnableList; scheduledRunnableTick matches
     * it case-insensitively to tell it apart from runnables the base class schedules.
     */
    private final static String PhotoGalleryViewedScheduledRunnableTag = "PhotoGalleryViewedScheduledRunnableTag";

    private CoordinatorLayout coordinatorLayout;

    /**
     * Item data from the last long press. saveImageToGallery reads image URLs from it, and both
     * listeners of the bitmap request reset it to null once the download ends.
     */
    private Object itemDataToSaveImage;
    private String nextUri;
    private RecyclerScrollProcessor recyclerScrollProcessor;
    /**
     * Kept in a field so onDestroy can cancel a download that is still running.
     */
    BitmapRequest saveToGalleryImageRequest;

    private void clearItemDataToSaveImage() {
        if (itemDataToSaveImage != null) itemDataToSaveImage = null;
    }

    /**
     * Sends a ticket request only when the settings allow it. The request tag
     * "GetCompetitionTickets" is what onResponse maps to adapter section 1.
     */
    private void fetchCompetitionTickets() {
        if (PrinerelSettings.getInstance().requestCompetitionTickets()) {
            Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", CompetitionManager.getInstance().getRequestParameters(), this);
            RequestQueue.getInstance().add(request);
        }
    }

    /**
     * Sends the detail request with the content detail value as "id". Its tag
     * "GetPhotoGalleryDetail" selects sections 0 and 3 in onResponse and also starts the scheduled
     * runnable.
     */
    private void fetchPhotoGalleryDetail() {
        final TreeMap<String, String> queryParams = new TreeMap<>();
        ContentHelper.ContentDetail contentDetail = getContentDetail();
        queryParams.put("id", contentDetail.value);

        final Request request = RequestManager.getInstance().createRequest("GetPhotoGalleryDetail", queryParams, this);
        RequestQueue.getInstance().add(request);
    }

    private void saveImageToGallery() {
        // image size keys, from high resolution to low
        List<String> imageSizeKeysFromHighResolutionToLow = Arrays.asList("dev", "buyuk", "orta");
        // When no URL is found, nothing is requested and the stored item data stays set until the
        // next long press overwrites it.
        String url = PrinerelDataUtils.getFirstString(imageSizeKeysFromHighResolutionToLow, itemDataToSaveImage);
        if (url != null) {
            saveToGalleryImageRequest = new BitmapRequest(
                    url,
                    new Response.ResponseListener<Bitmap>() {
                        public void onBitmapResponse(Bitmap response) {
                            // The stored item is cleared before saving, so the dialog below refers
                            // only to this download.
                            clearItemDataToSaveImage();
                            // insertImage returns null when the image can't be stored, so success
                            // is judged only by a non-null URI.
                            String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), response, "Tile", "Desc");
                            boolean isSuccessfullySaved = insertedUri != null;
                            // One dialog serves both outcomes; the same success flag picks the
                            // title and the message.
                            NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                            builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                                    .setTitleText(isSuccessfullySaved ?
                                            "Bilgilendirme" : "Hata")
                                    .setMessageText(isSuccessfullySaved ?
                                            "Seçmiş olduğunuz fotoğraf başarılı bir şekilde galerinize kaydedildi..." :
                                            "Fotoğraf galerinize kaydedilirken bir hata oluştu. Lütfen gerekli izinlerinizi kontrol edip, daha sonra tekrar deneyiniz.")
                                    .setPositiveButtonText("Tamam");
                            DialogShower.show(PhotoGalleryDetailActivity.this, builder);
                        }

                        @Override
                        public void onResponse(Bitmap response) {
                            // Volley's callback only forwards to onBitmapResponse, where all the
                            // work is done.
                            this.onBitmapResponse(response);
                        }
                    },
                    0, 0,
                    ImageView.ScaleType.CENTER,
                    null,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed download only clears the stored item; no dialog is shown.
                            clearItemDataToSaveImage();
                        }
                    }
            );
            RequestQueue.getInstance().add(saveToGalleryImageRequest);
        }
    }

    @Override
    public void addActivityPersistantListeners() {
        super.addActivityPersistantListeners();
        final CompetitionManager competitionManager = CompetitionManager.getInstance();
        // The manager may be null, and then no competition callbacks arrive. The listener added
        // here is removed in removeActivityPersistantListeners.
        if (competitionManager != null) competitionManager.addListener(this);
    }

    @Override
    public void addActivityTemporaryListeners() {
        super.addActivityTemporaryListeners();
        // The processor is made once and reused, so removeActivityTemporaryListeners detaches the
        // same instance that is attached here.
        if (recyclerScrollProcessor == null) {
            recyclerScrollProcessor = new RecyclerScrollProcessor();
            recyclerScrollProcessor.setFirstVisibleItemListener(this);
        }
        recyclerView.addOnScrollListener(recyclerScrollProcessor);
    }

    @Override
    public boolean autoScreenViewEnabled() {
        // The base result is discarded and false is always returned. Screen views are sent by hand
        // from onFirstCompletelyVisibleItemPositionChanged instead.
        super.autoScreenViewEnabled();
        return false;
    }

    // bit mask of the trackers 1 and 16
    @Override
    public int enabledTrackersForScreenView() {
        // 1 + 16 = 17. screenViewDataForTracker builds data for these two trackers.
        return 17;
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();
        // Both requests go out together. Their responses may arrive in either order, because each
        // one only refreshes its own sections.
        fetchPhotoGalleryDetail();
        fetchCompetitionTickets();
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_photo_gallery_detail;
    }

    @Override
    public List<String> getDetailJsonRequestApiNames() {
        // Tells the base class which response to keep as detail data. getFetchedDetailData reads
        // that data for sharing, comments and the Obsalio event.
        return ListUtils.listOf("GetPhotoGalleryDetail");
    }

    @Nullable
    @Override
    public View.OnClickListener getFloatingActionButtonOnClickListener() {
        return new CommentsClickListener();
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType() {
        return FloatingActionButtonActivity.FloatingActionButtonType.COMMENTS;
    }

    @Override
    public ObsalioEvent getObsalioEvent() {
        // Collects the "id" of each "cats" entry, e.g. cats [{id:"5"},{id:"9"}] gives ["5","9"]. A
        // missing or empty list leaves categories null, and then no event is returned.
        String getDetailApiName = "GetPhotoGalleryDetail";
        Object selectedDetailJson = getFetchedDetailData(getDetailApiName);
        ItemList itemList = PrinerelDataUtils.getList("cats", selectedDetailJson);
        List<String> categories = null;
        if (itemList != null && !itemList.isEmpty()) {
            categories = new ArrayList<>();
            for (Object item : itemList)
                categories.add(PrinerelDataUtils.getString("id", item));
        }
        if (categories != null) {
            ObsalioPhotoGalleryViewed obsalioPhotoGalleryViewed = new ObsalioPhotoGalleryViewed();
            obsalioPhotoGalleryViewed.setCategory(categories);
            return obsalioPhotoGalleryViewed;
        }
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new PhotoGalleryDetailRecyclerAdapter(this);
    }

    @Nullable
    @Override
    public RecyclerTouchProcessor.LongPressListener getRecyclerViewOnLongPressListener() {
        return new RecyclerLongPressListener();
    }

    @Override
    public List<ScheduledRunnable> getScheduledRunnableList() {
        List<ScheduledRunnable> scheduledRunnableList = super.getScheduledRunnableList();
        // The base may return null, so an empty list is created before the runnable is added.
        if (scheduledRunnableList == null) scheduledRunnableList = new ArrayList<>();

        // Runs once, five seconds after the "GetPhotoGalleryDetail" response and off the main
        // looper. Its ticks arrive in scheduledRunnableTick through setListener(this).
        OneShotRunnable.Builder builder = new OneShotRunnable.Builder(PhotoGalleryViewedScheduledRunnableTag, getClass().getSimpleName());
        builder.setTimeUnit(TimeUnit.SECONDS)
                .setDelay(5L)
                .setScheduleType(ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE)
                .setRequestTag("GetPhotoGalleryDetail")
                .setShouldRunOnMainLooper(false)
                .setListener(this);

        scheduledRunnableList.add(builder.build());
        return scheduledRunnableList;
    }

    @Override
    public String getShareActionUrl() {
        final String getDetailApiName = "GetPhotoGalleryDetail";
        final Object selectedDetailJson = getFetchedDetailData(getDetailApiName);
        // The share URL is the "url" field of the stored detail response.
        return PrinerelDataUtils.getString("url", selectedDetailJson);
    }

    @Override
    public boolean isShareActionEnabled() {
        return true;
    }

    @Override
    public boolean isShortcutsEnabled() {
        return true;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        coordinatorLayout = findViewById(ViewIds2.coordinatorLayout);
    }

    @Override
    public void onCompetitionMemberTicketsNumberChanged() {
        // Both competition change callbacks only send a new ticket request; the adapter is updated
        // when onResponse gets the result.
        fetchCompetitionTickets();
    }

    @Override
    public void onCompetitionUserPointsChanged(@Nullable String userPostCode) {
        fetchCompetitionTickets();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an unfinished download is cancelled, so its listeners are not left waiting after
        // the activity is gone.
        if (saveToGalleryImageRequest != null && !saveToGalleryImageRequest.isFinished())
            saveToGalleryImageRequest.cancel();
    }

    @Override
    public void onFirstCompletelyVisibleItemPositionChanged(@NonNull RecyclerView recyclerView, int firstItemPosition) {
        // Predefined positions are skipped, so only real items report a screen view. The item's
        // "GA" string is passed to the enabled trackers.
        BasePreDefinedViewRecyclerAdapter basePreDefinedViewRecyclerAdapter = getRecyclerAdapterAs(BasePreDefinedViewRecyclerAdapter.class);
        if (basePreDefinedViewRecyclerAdapter != null && !basePreDefinedViewRecyclerAdapter.isPreDefinedViewWithViewPosition(firstItemPosition)) {
            Object selectedItemData = basePreDefinedViewRecyclerAdapter.getItemData(firstItemPosition);
            String GA = PrinerelDataUtils.getString("GA", selectedItemData);
            sendScreenViewDataOnEnabledTrackers(GA);
        }
    }

    /**
     * Left empty because only completely visible items trigger screen views.
     */
    @Override
    public void onFirstVisibleItemPositionChanged(@NonNull RecyclerView recyclerView, int firstVisibleItemPosition) {

    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> customRequestGetParameters, Map<String, String> customRequestPostParameters) {
        // The base handler runs first, before this activity refreshes its sections.
        super.onResponse(response, tag, customRequestGetParameters, customRequestPostParameters);
        // adapter sections to refresh for the given request tag
        final List<Integer> sections = new ArrayList<>();
        if (tag instanceof String) {
            final PhotoGalleryDetailRecyclerAdapter photoGalleryDetailRecyclerAdapter = getRecyclerAdapterAs(PhotoGalleryDetailRecyclerAdapter.class);
            if (photoGalleryDetailRecyclerAdapter != null)
                switch ((String) tag) {
                    case "GetCompetitionTickets": {
                        sections.add(1);
                        break;
                    }
                    case "GetPhotoGalleryDetail": {
                        sections.add(0);
                        sections.add(3);
                        break;
                    }
                }

            // Sections are only added when the adapter is non-null, so a non-empty list means the
            // adapter can be used safely.
            if (!sections.isEmpty()) for (int section : sections) {
                photoGalleryDetailRecyclerAdapter.setData(response, section);
                photoGalleryDetailRecyclerAdapter.notifyDataSetChangedForSection(section);
            }
        }
    }

    @Override
    public void removeActivityPersistantListeners() {
        super.removeActivityPersistantListeners();
        final CompetitionManager competitionManager = CompetitionManager.getInstance();
        if (competitionManager != null) competitionManager.removeListener(this);
    }

    @Override
    public void removeActivityTemporaryListeners() {
        super.removeActivityTemporaryListeners();
        // Only detaches the processor when the recycler view exists.
        if (recyclerView != null) recyclerView.removeOnScrollListener(recyclerScrollProcessor);
    }

    @Override
    public void scheduledRunnableTick(String scheduleRunnableTag, String requestTag, ScheduledRunnable scheduledRunnable) {
        super.scheduledRunnableTick(scheduleRunnableTag, requestTag, scheduledRunnable);
        if (scheduleRunnableTag.equalsIgnoreCase(PhotoGalleryViewedScheduledRunnableTag)) {
            // Checks the same settings flag that controls ticket requests, so the event is only
            // sent while tickets are requested.
            boolean ticketRequestReady = PrinerelSettings.getInstance().requestCompetitionTickets();
            if (ticketRequestReady) {
                ContentHelper.ContentDetail contentDetail = getContentDetail();
                String eventCategory = "News";
                // The content id becomes the event label under the fixed category "News"; nothing
                // is sent without an id.
                String eventLabel = contentDetail.value;
                if (eventLabel != null)
                    sendEventOnInternalGame(eventCategory, eventLabel);
            }
        }
    }

    @Override
    public Object screenViewDataForTracker(int tracker, @Nullable Object trackingData) {
        // Tracker 1 gets the string itself and tracker 16 gets it in a Bundle as "item_name". For
        // either, data that isn't a string gives null. Tracker 256 always gets a fixed string.
        switch (tracker) {
            case 1: {
                if (trackingData instanceof String) return trackingData.toString();
                break;
            }
            case 16: {
                if (trackingData instanceof String) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", trackingData.toString());
                    return bundle;
                }
                break;
            }
            case 256: {
                return "Hello from Internal Game Tracker";
            }
        }
        return null;
    }

    /**
     * Opens comments for the "cid" of the stored detail response. Nothing happens when the detail
     * hasn't arrived yet or has no cid.
     */
    public class CommentsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final String getDetailApiName = "GetPhotoGalleryDetail";
            final String detailCidKey = "cid";
            final Object selectedDetailJson = getFetchedDetailData(getDetailApiName);
            String cid = PrinerelDataUtils.getString(detailCidKey, selectedDetailJson);
            if (cid != null) {
                startReadCommentsActivity(cid);
            }
        }
    }

    /**
     * A long press saves the pressed item's image. Analytics report the section index as the item
     * name.
     */
    public class RecyclerLongPressListener extends AbstractLongPressListener {

        @Override
        public void onLongPress(int relativePosition, boolean isPredefined, SectionConfig sectionConfig, int sectionIndex, Object predefinedView) {
            super.onLongPress(relativePosition, isPredefined, sectionConfig, sectionIndex, predefinedView);
            // The pressed predefined view's data is stored as the item to save, then read at once
            // by saveImageToGallery.
            itemDataToSaveImage = predefinedView;
            saveImageToGallery();
        }

        @Override
        public Bundle getAnalyticsBundle(int relativePosition, boolean isPredefined, SectionConfig sectionConfig, int sectionIndex, Object item) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(sectionIndex));
            bundle.putString("item_category", "PhotoGalleryDetail");
            return bundle;
        }

        @Override
        public String getAnalyticsEventName(int relativePosition, boolean isPredefined, SectionConfig sectionConfig, int sectionIndex, Object item) {
            return "RecyclerViewTouch_PhotoGalleryDetail";
        }

        @Override
        public String getAnalyticsItemName(int relativePosition, boolean isPredefined, SectionConfig sectionConfig, int sectionIndex, Object item) {
            return String.valueOf(sectionIndex);
        }
    }
}
