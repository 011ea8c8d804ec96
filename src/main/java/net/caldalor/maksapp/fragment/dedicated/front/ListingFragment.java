/*
 * Base fragment for a list screen: it finds a swipe refresh layout, a RecyclerView and an optional
 * empty-list message in its layout, and wires them with what the subclass hooks return, which are
 * null, false or defaults here. makeContentViewConnections sets up the swipe refresh, then the
 * list, then the message. The message setup reads the adapter that the list setup just set. Pause,
 * resume and destroy are passed on to adapters of the Printerel or mobile-ads adapter types, and
 * onDestroy then takes the list apart again. A refresh clears sectioned data and fetches again,
 * and each response stops the spinner and the load-more state and may scroll back to the top.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.transparent.AnalyticsRecyclerAdapter;
import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;
import net.caldalor.maksapp.widgets.recycler.ScrollLockableRecyclerView;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.PrinerelDataUtils;
import unnamed.LoadMoreListener;
import unnamed.RecyclerEmbedMessageProvider;
import unnamed.RecyclerEmbedMessageObserver;
import unnamed.ResourceHelper;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public abstract class ListingFragment extends TabFragment implements LoadMoreListener, ScrollLockableRecyclerView.ScrollLockListener, SwipeRefreshLayout.OnRefreshListener, RecyclerEmbedMessageProvider {

    /**
     * Found by initSwipeRefresh; stays null when the layout has no view with that id, and every
     * use checks for null.
     */
    public SwipeRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    /**
     * Created only when the subclass gives a long-press or a single-tap listener, shared by both,
     * and released in destroyRecyclerView.
     */
    protected RecyclerTouchProcessor recyclerTouchProcessor = null;
    /**
     * These three views are looked up only when isRecyclerEmbedMessageEnabled returns true;
     * otherwise they stay null.
     */
    protected ImageView recyclerViewEmbedMessageImageView;
    protected TextView recyclerViewEmbedMessageTitleTextView, recyclerViewEmbedMessageTextView;

    /**
     * getRecyclerAdapterAs returns null for any other adapter type, so this does nothing unless
     * the adapter is a PrinerelRecyclerAdapter.
     */
    private void destroyAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (recyclerAdapterAs != null) {
                recyclerAdapterAs.destroyAllPrinerelViews();
            }
        }
    }

    private void destroyAllGoogleMobileAdsPremiumAds() {
        if (recyclerView != null) {
            GoogleMobileAdsPremiumAdRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(GoogleMobileAdsPremiumAdRecyclerAdapter.class);
            if (recyclerAdapterAs != null) {
                recyclerAdapterAs.destroyAllGoogleMobileAdsPremiumAds();
            }
        }
    }

    /**
     * Undoes initRecyclerView step by step so that the view no longer points at this fragment, its
     * layout manager, its decorations, its adapter or its touch listeners.
     */
    private void destroyRecyclerView() {

        if (recyclerView != null) {

            if (recyclerView instanceof ScrollLockableRecyclerView) {
                ((ScrollLockableRecyclerView) recyclerView).setListener(null);
            }

            if (recyclerView instanceof ScrollEventRecyclerView) {
                ScrollEventRecyclerView scrollEventRecyclerView = (ScrollEventRecyclerView) recyclerView;
                // The load-more listener is cleared under the same flag it was set under, so the
                // flag is expected to give the same answer at setup and at destroy.
                if (isLoadMoreRecyclerViewEnabled()) {
                    scrollEventRecyclerView.setLoadMoreListener(null);
                }
            }

            recyclerView.setLayoutManager(null);

            if (recyclerView.getItemDecorationCount() != 0) {
                // Removes from the last index down, so each removal leaves the indices still to
                // visit unchanged; with three decorations it removes 2, then 1, then 0.
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }

            if (recyclerView.getAdapter() != null) {
                recyclerView.setAdapter(null);
            }

            if (recyclerTouchProcessor != null) {
                recyclerView.removeOnItemTouchListener(recyclerTouchProcessor);
                recyclerTouchProcessor.setSingleTapUpListener(null);
                recyclerTouchProcessor.setLongPressListener(null);
                recyclerTouchProcessor.setDoubleTapUpListener(null);
                recyclerTouchProcessor = null;
            }
        }
    }

    /**
     * Needs getView to be non-null. When enabled, the layout must contain the image view and both
     * text views, because they are used without null checks.
     */
    private void initRecyclerEmbedMessage() {
        if (isRecyclerEmbedMessageEnabled()) {

            recyclerViewEmbedMessageImageView = getView().findViewById(ViewIds2.recyclerViewEmbedMessageImage);
            recyclerViewEmbedMessageTitleTextView = getView().findViewById(ViewIds2.recyclerViewEmbedMessageTitle);
            recyclerViewEmbedMessageTextView = getView().findViewById(ViewIds2.recyclerViewEmbedMessage);

            int recyclerViewEmbedMessageImageResId = recyclerEmbedMessageImageResId();
            // Integer.MIN_VALUE is the "no image" value that the default hook returns; a null
            // title or message likewise keeps whatever the layout already shows.
            if (recyclerViewEmbedMessageImageResId != Integer.MIN_VALUE) {
                recyclerViewEmbedMessageImageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(recyclerViewEmbedMessageImageResId, null));
            }

            String recyclerViewEmbedMessageTitle = recyclerEmbedMessageTitle();
            if (recyclerViewEmbedMessageTitle != null) {
                recyclerViewEmbedMessageTitleTextView.setText(recyclerViewEmbedMessageTitle);
            }

            String recyclerViewEmbedMessage = recyclerEmbedMessage();
            if (recyclerViewEmbedMessage != null) {
                recyclerViewEmbedMessageTextView.setText(recyclerViewEmbedMessage);
            }

            // Runs after initRecyclerView so the adapter exists; with no adapter, no observer is
            // registered and the message container is not driven by the list contents.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerEmbedMessageObserver(recyclerView.getAdapter(), getView().findViewById(recyclerEmbedMessageContainerId())));
            }
        }
    }

    private void initRecyclerView() {

        // With no view of this id, every step below is skipped, recyclerView stays null and the
        // null-guarded methods of this class do nothing.
        recyclerView = getView().findViewById(ViewIds2.recyclerView);

        if (recyclerView != null) {

            if (recyclerView instanceof ScrollLockableRecyclerView) {
                ((ScrollLockableRecyclerView) recyclerView).setListener(this);
            }

            if (recyclerView instanceof ScrollEventRecyclerView) {
                ScrollEventRecyclerView scrollEventRecyclerView = (ScrollEventRecyclerView) recyclerView;
                if (isLoadMoreRecyclerViewEnabled()) {
                    scrollEventRecyclerView.setLoadMoreListener(this);
                }
            }

            RecyclerView.LayoutManager layoutManager = getLayoutManager();

            if (layoutManager != null) {
                // Orientation is applied only to a LinearLayoutManager or a subclass of it, and
                // only for VERTICAL or HORIZONTAL; any other value keeps the manager's own
                // orientation.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int linearLayoutManagerOrientation = getLinearLayoutManagerOrientation();
                    if (linearLayoutManagerOrientation == RecyclerView.VERTICAL || linearLayoutManagerOrientation == RecyclerView.HORIZONTAL) {
                        linearLayoutManager.setOrientation(linearLayoutManagerOrientation);
                    }
                }

                recyclerView.setLayoutManager(layoutManager);
            }

            List<RecyclerView.ItemDecoration> itemDecorations = getItemDecorations();
            if (itemDecorations != null && !itemDecorations.isEmpty()) {
                for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                    recyclerView.addItemDecoration(itemDecoration);
                }
            }

            RecyclerView.Adapter recyclerViewAdapter = getRecyclerViewAdapter();
            if (recyclerViewAdapter != null) {
                recyclerView.setAdapter(recyclerViewAdapter);
            }

            FragmentActivity activityAs = getActivityAs(FragmentActivity.class);

            RecyclerTouchProcessor.LongPressListener recyclerViewOnLongPressListener = getRecyclerViewOnLongPressListener();
            if (recyclerViewOnLongPressListener != null) {
                // The long-press branch creates the processor first and the single-tap branch
                // reuses it, so one processor carries both listeners and is added to the list only
                // once.
                recyclerTouchProcessor = new RecyclerTouchProcessor(activityAs, recyclerView);
                recyclerTouchProcessor.setLongPressListener(recyclerViewOnLongPressListener);
            }

            RecyclerTouchProcessor.SingleTapUpListener recyclerViewOnItemSingleTapUpListener = getRecyclerViewOnItemSingleTapUpListener();
            if (recyclerViewOnItemSingleTapUpListener != null) {
                if (recyclerTouchProcessor == null) {
                    recyclerTouchProcessor = new RecyclerTouchProcessor(activityAs, recyclerView);
                }
                recyclerTouchProcessor.setSingleTapUpListener(recyclerViewOnItemSingleTapUpListener);
            }

            if (recyclerTouchProcessor != null) {
                recyclerView.addOnItemTouchListener(recyclerTouchProcessor);
            }
        }
    }


    private void initSwipeRefresh() {
        swipeRefresh = getView().findViewById(ViewIds2.swipeRefresh);

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            // Read once at setup; a later change in isSwipeRefreshViewEnabled does not enable or
            // disable the view by itself.
            swipeRefresh.setEnabled(isSwipeRefreshViewEnabled());
        }
    }

    /**
     * pauseAllPrinerelViews and resumeAllPrinerelViews follow onPause and onResume and, like
     * destroy, act only on a PrinerelRecyclerAdapter.
     */
    private void pauseAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (recyclerAdapterAs != null) {
                recyclerAdapterAs.pauseAllPrinerelViews();
            }
        }
    }

    private void resumeAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (recyclerAdapterAs != null) {
                recyclerAdapterAs.resumeAllPrinerelViews();
            }
        }
    }

    @Override
    public void fragmentTransactionHide() {
        super.fragmentTransactionHide();
    }

    @Override
    public void fragmentTransactionShow(boolean fromBackstack) {
        super.fragmentTransactionShow(fromBackstack);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_swipe_refresh_load_more_recycler_view;
    }

    /**
     * Null from this hook, and from the layout manager, adapter and listener hooks below, means
     * "none": initRecyclerView then skips that step.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Used only when getLayoutManager returns a LinearLayoutManager.
     */
    public int getLinearLayoutManagerOrientation() {
        return RecyclerView.VERTICAL;
    }

    /**
     * Returns the current adapter cast to the given class, or null when there is no list, no
     * adapter, or an adapter of another type; asking for PrinerelRecyclerAdapter while the list
     * holds a plain adapter gives null.
     */
    public <T extends RecyclerView.Adapter> T getRecyclerAdapterAs(Class<T> classs) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && classs.isInstance(adapter)) {
                return classs.cast(adapter);
            }
        }
        return null;
    }

    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return null;
    }

    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return null;
    }

    public RecyclerTouchProcessor.LongPressListener getRecyclerViewOnLongPressListener() {
        return null;
    }

    public boolean isHorizontalScrollEnabledFor(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    public boolean isRecyclerEmbedMessageEnabled() {
        return false;
    }

    /**
     * Read from the fragment parameters, as is the API name in
     * recyclerViewScrollToTopJsonRequestApiName; both gate the scroll-to-top in onResponse.
     */
    public boolean isRecyclerViewScrollToTopEnabled() {
        return PrinerelDataUtils.getBoolean("IsRecyclerViewScrollToTopEnabled", getParameters());
    }

    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    @Override
    public boolean isVerticalScrollEnabledFor(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        initSwipeRefresh();
        // initRecyclerEmbedMessage has to run after initRecyclerView, because it registers its
        // observer on the adapter set there.
        initRecyclerView();
        initRecyclerEmbedMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad adapters are destroyed before destroyRecyclerView sets the adapter to null; after
        // that, getRecyclerAdapterAs would return null and they would not be reached.
        destroyAllPrinerelViews();
        destroyAllGoogleMobileAdsPremiumAds();
        destroyRecyclerView();
    }

    @Override
    public void onLoadMore(@NonNull RecyclerView recyclerView, int itemPosition, int totalItemCount) {

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAllPrinerelViews();
    }

    @Override
    public void onRefresh() {
        // Only a BaseSectionRecyclerAdapter is emptied and redrawn before the new fetch; other
        // adapters keep their rows until the new data arrives.
        if (recyclerView != null) {
            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter instanceof BaseSectionRecyclerAdapter) {
                BaseSectionRecyclerAdapter sectionRecyclerAdapter = (BaseSectionRecyclerAdapter) recyclerAdapter;
                sectionRecyclerAdapter.clearAllSectionedData();
                sectionRecyclerAdapter.notifyDataSetChanged();
            }
        }

        fetchFragmentData();
    }

    @Override
    public void onResponse(Object tag2, Object tag1, Map<String, String> parameters, Map<String, String> headers) {
        super.onResponse(tag2, tag1, parameters, headers);

        // The spinner is stopped only while swipe refresh is enabled.
        if (swipeRefresh != null && isSwipeRefreshViewEnabled()) {
            swipeRefresh.setRefreshing(false);
        }

        if (recyclerView instanceof ScrollEventRecyclerView) {
            ScrollEventRecyclerView scrollEventRecyclerView = (ScrollEventRecyclerView) recyclerView;
            if (isLoadMoreRecyclerViewEnabled()) {
                scrollEventRecyclerView.setLoadingMore(false);
            }
        }

        // isLoadingMore is true only when the "isLoadingMore" header is present and parses as
        // true, which Boolean.parseBoolean does for "true" in any case; a missing header or any
        // other text gives false.
        boolean isLoadingMore = false;
        if (headers != null && !headers.isEmpty()) {
            String isLoadingMoreString = headers.get("isLoadingMore");
            if (isLoadingMoreString != null) {
                isLoadingMore = Boolean.parseBoolean(isLoadingMoreString);
            }
        }

        // Scrolls to the top only when the parameters enable it, tag1 is a String matching the
        // configured API name ignoring case, and the response is not a load-more page. For
        // example, tag1 "Matches", a configured "matches" and header "false" scroll to position 0;
        // header "true" leaves the position alone, so appended pages do not jump to the top.
        if (recyclerView != null && isRecyclerViewScrollToTopEnabled()) {
            if (tag1 instanceof String) {
                String apiName = (String) tag1;

                String recyclerViewScrollToTopJsonRequestApiName = recyclerViewScrollToTopJsonRequestApiName();
                if (recyclerViewScrollToTopJsonRequestApiName != null && !recyclerViewScrollToTopJsonRequestApiName.isEmpty()) {
                    if (apiName.equalsIgnoreCase(recyclerViewScrollToTopJsonRequestApiName) && !isLoadingMore) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAllPrinerelViews();
    }

    public String recyclerEmbedMessage() {
        return null;
    }

    @Override
    public int recyclerEmbedMessageContainerId() {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    public int recyclerEmbedMessageImageResId() {
        return Integer.MIN_VALUE;
    }

    public String recyclerEmbedMessageTitle() {
        return null;
    }

    public String recyclerViewScrollToTopJsonRequestApiName() {
        return PrinerelDataUtils.getString("RecyclerViewScrollToTopJsonRequestApiName", getParameters());
    }

    /**
     * Runs the task at once when there is no list or it is idle; otherwise it is posted to the
     * view and runs on a later pass of the main thread's queue.
     */
    public void runWhenRecyclerViewIdle(@NonNull Runnable runnable) {
        if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            runnable.run();
        } else {
            recyclerView.post(runnable);
        }
    }

    @Override
    public void sendScreenViewDataOnEnabledTrackers(@Nullable Object tag) {
        super.sendScreenViewDataOnEnabledTrackers(tag);

        // After the fragment's own screen view, an AnalyticsRecyclerAdapter with auto screen view
        // on sends one screen view per section, in the order getOrderedSections gives.
        AnalyticsRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(AnalyticsRecyclerAdapter.class);
        if (recyclerAdapterAs != null && recyclerAdapterAs.autoScreenViewEnabled()) {
            List<? extends SectionConfig> orderedSections = recyclerAdapterAs.getOrderedSections();
            for (SectionConfig sectionConfig : orderedSections) {
                recyclerAdapterAs.sendScreenViewDataOnEnabledTrackers(sectionConfig);
            }
        }
    }

    @Override
    public List<Class<? extends RecyclerView.ViewHolder>> viewHoldersCanControlScrollLock() {
        return null;
    }
}
