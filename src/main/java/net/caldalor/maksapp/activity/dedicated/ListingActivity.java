/*
 * Setup runs from makeContentViewConnections. First initRecyclerView finds the
 * ScrollEventRecyclerView and installs the layout manager, adapter, load-more listener and touch
 * processor that the subclass hooks supply. Then initRecyclerEmbedMessage fills the embed message
 * views. Most hooks return null, false or Integer.MIN_VALUE by default, and each such value makes
 * setup skip that piece. The recyclerView and recyclerTouchProcessor fields are shared by setup,
 * the pause, resume and destroy forwarding, and teardown. Each of these checks recyclerView for
 * null first. onDestroy undoes what setup installed, and onResponse ends a load-more cycle.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;
import net.caldalor.maksapp.widgets.recycler.ScrollLockableRecyclerView;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.LoadMoreListener;
import unnamed.RecyclerEmbedMessageObserver;
import unnamed.RecyclerEmbedMessageProvider;
import unnamed.ResourceHelper;
import unnamed.ViewIds2;

/**
 * Base for list screens. It wires the RecyclerView from subclass hooks and forwards lifecycle
 * events to ad views inside an PrinerelRecyclerAdapter.
 */
public abstract class ListingActivity extends AppUpdateActivity implements LoadMoreListener, RecyclerEmbedMessageProvider {

    /**
     * Built in initRecyclerView and set back to null by destroyRecyclerView after its listeners
     * are detached.
     */
    protected RecyclerTouchProcessor recyclerTouchProcessor;
    protected ScrollEventRecyclerView recyclerView;
    protected ImageView recyclerViewEmbedMessageImageView;
    protected TextView recyclerViewEmbedMessageTextView;
    protected TextView recyclerViewEmbedMessageTitleTextView;

    public ListingActivity() {
        recyclerTouchProcessor = null;
    }

    @Nullable
    public <T extends RecyclerView.Adapter> T getRecyclerAdapterAs(@NonNull Class<T> cls) {
        // Reads the adapter from the recyclerView field, so it returns null before setup and after
        // teardown.
        return getRecyclerAdapterAs(recyclerView, cls);
    }

    /**
     * Ad views are reached only when the attached adapter is a PrinerelRecyclerAdapter; any other
     * adapter type is skipped.
     */
    private void destroyAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter prinerelRecyclerAdapter = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (prinerelRecyclerAdapter != null) {
                prinerelRecyclerAdapter.destroyAllPrinerelViews();
            }
        }
    }

    /**
     * Removes what initRecyclerView installed, in this order: scroll listener, layout manager,
     * item decorations, adapter, then the touch processor.
     */
    private void destroyRecyclerView() {
        ScrollEventRecyclerView scrollEventRecyclerView = recyclerView;
        if (scrollEventRecyclerView != null) {
            // Only the ScrollLockableRecyclerView subtype has setListener, so plain
            // ScrollEventRecyclerViews skip this step.
            if (scrollEventRecyclerView instanceof ScrollLockableRecyclerView) {
                ((ScrollLockableRecyclerView) scrollEventRecyclerView).setListener(null);
            }
            recyclerView.setLayoutManager(null);
            if (recyclerView.getItemDecorationCount() != 0) {
                // Remove from the end so no decoration is skipped as indices shift
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            if (recyclerView.getAdapter() != null) {
                recyclerView.setAdapter(null);
            }
            // The processor is taken off the view and its three listeners cleared before the field
            // is nulled.
            RecyclerTouchProcessor recyclerTouchProcessor2 = recyclerTouchProcessor;
            if (recyclerTouchProcessor2 != null) {
                recyclerView.removeOnItemTouchListener(recyclerTouchProcessor2);
                recyclerTouchProcessor.setSingleTapUpListener(null);
                recyclerTouchProcessor.setLongPressListener(null);
                recyclerTouchProcessor.setDoubleTapUpListener(null);
                recyclerTouchProcessor = null;
            }
        }
    }

    /**
     * The views are looked up only when enabled. The image is set only when the resource id is not
     * Integer.MIN_VALUE, and the title and body only when they are non-null, so the layout's own
     * values stay otherwise.
     */
    private void initRecyclerEmbedMessage() {
        if (isRecyclerEmbedMessageEnabled() == true) {
            recyclerViewEmbedMessageImageView = findViewById(ViewIds2.recyclerViewEmbedMessageImage);
            recyclerViewEmbedMessageTitleTextView = findViewById(ViewIds2.recyclerViewEmbedMessageTitle);
            recyclerViewEmbedMessageTextView = findViewById(ViewIds2.recyclerViewEmbedMessage);
            int imageResId = recyclerEmbedMessageImageResId();
            ResourceHelper resourceHelper;
            if (imageResId != Integer.MIN_VALUE) {
                resourceHelper = ResourceHelper.getInstance();
                Drawable drawable = resourceHelper.getDrawable(imageResId, null);
                recyclerViewEmbedMessageImageView.setImageDrawable(drawable);
            }
            String messageTitle = recyclerEmbedMessageTitle();
            if (messageTitle != null) {
                recyclerViewEmbedMessageTitleTextView.setText(messageTitle);
            }
            String messageBody = recyclerEmbedMessage();
            if (messageBody != null) {
                recyclerViewEmbedMessageTextView.setText(messageBody);
            }

        }
    }

    private void initRecyclerView() {
        ScrollEventRecyclerView scrollEventRecyclerView = findViewById(ViewIds2.recyclerView);
        // The field is assigned even when the lookup returns null, which is why every other method
        // checks it.
        recyclerView = scrollEventRecyclerView;
        if (scrollEventRecyclerView != null) {
            RecyclerView.LayoutManager layoutManage = getLayoutManager();
            if (layoutManage != null) {
                recyclerView.setLayoutManager(layoutManage);
            }
            // Attached only when enabled; onResponse clears the loading flag under the same
            // condition.
            if (isLoadMoreRecyclerViewEnabled() == true) {
                recyclerView.setLoadMoreListener(this);
            }
            RecyclerView.Adapter adapterWrapper_ = getRecyclerViewAdapter();
            if (adapterWrapper_ != null) {
                recyclerView.setAdapter(adapterWrapper_);
                // Registered after setAdapter. The observer receives the adapter and the container
                // found by recyclerEmbedMessageContainerId(), which is
                // ViewIds2.recyclerViewEmbedMessageContainer by default.
                adapterWrapper_.registerAdapterDataObserver(new RecyclerEmbedMessageObserver(adapterWrapper_, findViewById(recyclerEmbedMessageContainerId())));
            }
            // One touch processor is shared by the long-press, single-tap and double-tap listeners,
            // and it is created only if at least one of them exists.
            RecyclerTouchProcessor.LongPressListener onLongPressListener = getRecyclerViewOnLongPressListener();
            if (onLongPressListener != null) {
                recyclerTouchProcessor = new RecyclerTouchProcessor(this, recyclerView);
                recyclerTouchProcessor.setLongPressListener(onLongPressListener);
            }
            RecyclerTouchProcessor.SingleTapUpListener onItemSingleTapUpListener = getRecyclerViewOnItemSingleTapUpListener();
            if (onItemSingleTapUpListener != null) {
                if (recyclerTouchProcessor == null) {
                    recyclerTouchProcessor = new RecyclerTouchProcessor(this, recyclerView);
                }
                recyclerTouchProcessor.setSingleTapUpListener(onItemSingleTapUpListener);
            }
            RecyclerTouchProcessor.DoubleTapUpListener onItemDoubleTapUpListener = getRecyclerViewOnItemDoubleTapUpListener();
            if (onItemDoubleTapUpListener != null) {
                if (recyclerTouchProcessor == null) {
                    recyclerTouchProcessor = new RecyclerTouchProcessor(this, recyclerView);
                }
                recyclerTouchProcessor.setDoubleTapUpListener(onItemDoubleTapUpListener);
            }
            // Added to the view once, after all three listeners are set on it.
            if (recyclerTouchProcessor != null) {
                recyclerView.addOnItemTouchListener(recyclerTouchProcessor);
            }
        }
    }

    private void pauseAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (recyclerAdapter != null) {
                recyclerAdapter.pauseAllPrinerelViews();
            }
        }
    }

    private void resumeAllPrinerelViews() {
        if (recyclerView != null) {
            PrinerelRecyclerAdapter prinerelRecyclerAdapter = getRecyclerAdapterAs(PrinerelRecyclerAdapter.class);
            if (prinerelRecyclerAdapter != null) {
                prinerelRecyclerAdapter.resumeAllPrinerelViews();
            }
        }
    }

    /**
     * Override this method to return a layoutManager for the recyclerView
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Returns null when the view is null, has no adapter, or holds an adapter of another type. For
     * example, asking for PrinerelRecyclerAdapter while a plain adapter is attached gives null.
     */
    @Nullable
    public <T extends RecyclerView.Adapter> T getRecyclerAdapterAs(@Nullable RecyclerView recyclerView, @NonNull Class<T> cls) {
        T adapter = null;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter_ = recyclerView.getAdapter();
            if (adapter_ != null && cls.isInstance(adapter_) == true) {
                adapter = cls.cast(adapter_);
            }
        }
        return adapter;
    }

    public RecyclerTouchProcessor getRecyclerTouchProcessor() {
        return recyclerTouchProcessor;
    }

    /**
     * Override this method to return the adapter for the recyclerView
     */
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return null;
    }

    public RecyclerTouchProcessor.DoubleTapUpListener getRecyclerViewOnItemDoubleTapUpListener() {
        return null;
    }

    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return null;
    }

    public RecyclerTouchProcessor.LongPressListener getRecyclerViewOnLongPressListener() {
        return null;
    }

    /**
     * Read both when the listener is attached and in onResponse, which clears the loading flag
     * only while this is true.
     */
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    public boolean isRecyclerEmbedMessageEnabled() {
        return false;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        // The recycler view is wired before the embed message views are filled.
        initRecyclerView();
        initRecyclerEmbedMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad views are destroyed first because they are found through recyclerView.getAdapter(),
        // which destroyRecyclerView then sets to null.
        destroyAllPrinerelViews();
        destroyRecyclerView();
    }

    /**
     * Does nothing by default; it is called only when isLoadMoreRecyclerViewEnabled let
     * initRecyclerView attach this activity as the listener.
     */
    @Override
    public void onLoadMore(@NonNull RecyclerView recyclerView, int currentPage, int totalItemsCount) {
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAllPrinerelViews();
    }

    @Override
    public void onResponse(Object jsonResponse, Object jsonRequestApiName, Map<String, String> requestHeaders, Map<String, String> responseHeaders) {
        super.onResponse(jsonResponse, jsonRequestApiName, requestHeaders, responseHeaders);
        // Clears the loading flag after every response, whatever the request name, so the next
        // load-more can start.
        if (recyclerView != null) {
            if (isLoadMoreRecyclerViewEnabled() == true) {
                recyclerView.setLoadingMore(false);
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

    /**
     * Integer.MIN_VALUE means no image, and initRecyclerEmbedMessage then leaves the image view
     * unchanged.
     */
    public int recyclerEmbedMessageImageResId() {
        return Integer.MIN_VALUE;
    }

    public String recyclerEmbedMessageTitle() {
        return null;
    }

    /**
     * Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. The runnable runs inline when the list is
     * idle or absent; otherwise it is posted to the view's queue and runs on a later main-thread
     * pass.
     */
    public void runWhenRecyclerViewIdle(@NonNull Runnable runnable) {
        ScrollEventRecyclerView scrollEventRecyclerView = recyclerView;
        if (scrollEventRecyclerView == null || scrollEventRecyclerView.getScrollState() == 0) {
            runnable.run();
        } else {
            recyclerView.post(runnable);
        }
    }

}
