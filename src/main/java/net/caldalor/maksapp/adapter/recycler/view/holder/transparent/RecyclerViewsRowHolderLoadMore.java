/*
 * Manages the nested RecyclerViews inside one list row, found by the ids that recyclerViewResIds
 * returns. On bind it sets up each view it finds (layout manager and orientation, item
 * decorations, load-more listener, adapter, touch processor) and then fills an optional embedded
 * message panel. On recycle it removes the touch listeners and then detaches the layout manager,
 * decorations and adapter. Every setup hook returns an inert default here (empty list, null, zero
 * or false), so a subclass overrides the ones it needs. Touch processors are cached per view id in
 * a map that bind and recycle share.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.transparent;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;
import net.caldalor.maksapp.widgets.recycler.ScrollLockableRecyclerView;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.LoadMoreListener;
import unnamed.RecyclerEmbedMessageProvider;
import unnamed.ResourceHelper;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewsRowHolderLoadMore extends EmptyRowHolder implements RecyclerEmbedMessageProvider, LoadMoreListener {
    // Keyed by nested view id. getRecyclerTouchProcessor creates it lazily and
    // clearRecyclerTouchProcessor sets it back to null, so the next bind builds fresh processors.
    Map<Integer, RecyclerTouchProcessor> recyclerTouchProcessors;

    public RecyclerViewsRowHolderLoadMore(@NonNull View itemView) {
        super(itemView);
    }

    // Undoes what initializeRecyclerViews set up, for each id that resolves to a view in this row;
    // ids with no matching view are skipped. A scroll-lockable view also has its listener reset to
    // null.
    private void destroyRecyclerView() {
        List<Integer> resIds = recyclerViewResIds();
        if (resIds != null && !resIds.isEmpty()) {
            for (int id : resIds) {
                try {
                    RecyclerView recyclerView = itemView.findViewById(id);
                    if (recyclerView != null) {
                        if (recyclerView instanceof ScrollLockableRecyclerView) {
                            ((ScrollLockableRecyclerView) recyclerView).setListener(null);
                        }
                        recyclerView.setLayoutManager(null);
                        if (recyclerView.getItemDecorationCount() != 0) {
                            int decorationCount = recyclerView.getItemDecorationCount();
                            // Removes from the last index down so the remaining indices stay
                            // valid; with three decorations it removes index 2, then 1, then 0.
                            for (int i = decorationCount - 1; i >= 0; i--) {
                                recyclerView.removeItemDecorationAt(i);
                            }
                        }
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.setAdapter(null);
                        }
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
    }

    // Returns the cached processor for the id, or builds one bound to that view and caches it.
    // When the row has no such view it returns null without caching, so a later call tries again.
    private RecyclerTouchProcessor getRecyclerTouchProcessor(int id) {
        if (recyclerTouchProcessors == null) {
            recyclerTouchProcessors = new HashMap<>();
        }
        RecyclerTouchProcessor recyclerTouchProcessor = recyclerTouchProcessors.get(id);
        if (recyclerTouchProcessor == null) {
            RecyclerView recyclerView = itemView.findViewById(id);
            if (recyclerView != null) {
                recyclerTouchProcessor = new RecyclerTouchProcessor(itemView.getContext(), recyclerView);
                recyclerTouchProcessors.put(id, recyclerTouchProcessor);
            }
        }
        return recyclerTouchProcessor;
    }

    // Fills the message panel only for views whose isRecyclerViewEmbedMessageEnabled hook returns
    // true; with the default false nothing happens. The container comes from the view's current
    // adapter, so this must run after initializeRecyclerViews has set it.
    private void initializeRecyclerEmbedMessages() {
        List<Integer> resIds = recyclerViewResIds();
        if (resIds != null && !resIds.isEmpty()) {
            for (int id : resIds) {
                try {
                    RecyclerView recyclerView = itemView.findViewById(id);
                    if (recyclerView != null) {
                        if (isRecyclerViewEmbedMessageEnabled(recyclerView)) {
                            LinearLayout linearLayout = recyclerViewEmbedMessageContainerView(recyclerView.getAdapter());
                            if (linearLayout != null) {
                                // The image and two text views are found inside the container by
                                // the ids the hooks return and are written without null checks, so
                                // each id hook has to name a view in that container.
                                ImageView imageView = linearLayout.findViewById(recyclerEmbedMessageImageViewResId(recyclerView));
                                imageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(recyclerEmbedMessageImageResId(recyclerView), null));
                                TextView textView = linearLayout.findViewById(recyclerEmbedMessageTitleTextViewResId(recyclerView));
                                textView.setText(recyclerEmbedMessageTitleText(recyclerView));
                                textView = linearLayout.findViewById(recyclerEmbedMessageHeadlineTextViewResId(recyclerView));
                                textView.setText(recyclerEmbedMessageHeadlineText(recyclerView));
                            }
                        }
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
    }

    // Applies the hooks to each nested view in a fixed order: layout manager, decorations,
    // load-more listener, adapter, touch listeners. A null or empty hook result leaves that
    // setting of the view as it was.
    private void initializeRecyclerViews() {
        List<Integer> resIds = recyclerViewResIds();
        if (resIds != null && !resIds.isEmpty()) {
            for (int id : resIds) {
                try {
                    RecyclerView recyclerView = itemView.findViewById(id);
                    if (recyclerView != null) {
                        RecyclerView.LayoutManager layoutManager = getLayoutManager(recyclerView);
                        if (layoutManager != null) {
                            // Orientation is set before the manager is attached. Only VERTICAL or
                            // HORIZONTAL is accepted, so null or any other value keeps the
                            // manager's own orientation.
                            if (layoutManager instanceof LinearLayoutManager) {
                                Integer orientation = getLinearLayoutManagerOrientation(recyclerView);
                                if (orientation != null && (orientation == LinearLayoutManager.VERTICAL || orientation == LinearLayoutManager.HORIZONTAL)) {
                                    ((LinearLayoutManager) layoutManager).setOrientation(orientation);
                                }
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                        List<RecyclerView.ItemDecoration> itemDecorations = getItemDecorations(recyclerView);
                        // Existing decorations are replaced only when the hook returns some; an
                        // empty list keeps whatever is attached. Clearing first stops repeated
                        // binds from stacking the same decorations.
                        if (itemDecorations != null && !itemDecorations.isEmpty()) {
                            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                                recyclerView.removeItemDecorationAt(i);
                            }
                            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                                recyclerView.addItemDecoration(itemDecoration);
                            }
                        }
                        if (recyclerView instanceof ScrollEventRecyclerView) {
                            ScrollEventRecyclerView scrollEventRecyclerView = (ScrollEventRecyclerView) recyclerView;
                            // The row itself becomes the listener, so load-more events arrive at
                            // onLoadMore.
                            if (isLoadMoreRecyclerViewEnabled(scrollEventRecyclerView)) {
                                scrollEventRecyclerView.setLoadMoreListener(this);
                            }
                        }
                        RecyclerView.Adapter morePacketRowAdapter = getRecyclerViewAdapter(recyclerView);
                        if (morePacketRowAdapter != null) {
                            recyclerView.setAdapter(morePacketRowAdapter);
                        }
                        // Both listener hooks reach the same cached processor for this id. The
                        // view was found above, so the lookup is not null here.
                        RecyclerTouchProcessor.LongPressListener recyclerViewOnLongPressListener = getRecyclerViewOnLongPressListener(recyclerView);
                        if (recyclerViewOnLongPressListener != null) {
                            getRecyclerTouchProcessor(id).setLongPressListener(recyclerViewOnLongPressListener);
                        }
                        RecyclerTouchProcessor.SingleTapUpListener recyclerViewOnItemSingleTapUpListener = getRecyclerViewOnItemSingleTapUpListener(recyclerView);
                        if (recyclerViewOnItemSingleTapUpListener != null) {
                            getRecyclerTouchProcessor(id).setSingleTapUpListener(recyclerViewOnItemSingleTapUpListener);
                        }
                        // A processor is created and attached for each found view even when
                        // neither listener hook returns one; clearRecyclerTouchProcessor detaches
                        // it again on recycle.
                        RecyclerTouchProcessor recyclerTouchProcessor = getRecyclerTouchProcessor(id);
                        if (recyclerTouchProcessor != null) {
                            recyclerView.addOnItemTouchListener(recyclerTouchProcessor);
                        }
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
    }

    // Detaches each cached processor from its view, then drops the map. An id whose view is no
    // longer in the row is skipped, but its entry is still cleared.
    public void clearRecyclerTouchProcessor() {
        if (recyclerTouchProcessors != null && !recyclerTouchProcessors.isEmpty()) {
            for (Integer resId : recyclerTouchProcessors.keySet()) {
                RecyclerView recyclerView = itemView.findViewById(resId);
                if (recyclerView != null) {
                    RecyclerTouchProcessor recyclerTouchProcessor = recyclerTouchProcessors.get(resId);
                    if (recyclerTouchProcessor != null) {
                        recyclerView.removeOnItemTouchListener(recyclerTouchProcessor);
                    }
                }
            }
            recyclerTouchProcessors.clear();
            recyclerTouchProcessors = null;
        }
    }

    // The default hooks from here on configure nothing, so initializeRecyclerViews leaves each
    // view untouched unless a subclass overrides them.
    public List<RecyclerView.ItemDecoration> getItemDecorations(RecyclerView recyclerView) {
        return Collections.emptyList();
    }

    public RecyclerView.LayoutManager getLayoutManager(RecyclerView recyclerView) {
        return null;
    }

    public Integer getLinearLayoutManagerOrientation(RecyclerView recyclerView) {
        return LinearLayoutManager.VERTICAL;
    }

    // Returns the view's adapter cast to the given class, or null when the view is null, has no
    // adapter, or holds an adapter of another type.
    @SuppressWarnings("unchecked")
    public <T extends RecyclerView.Adapter> T getRecyclerAdapterAs(RecyclerView recyclerView, Class<T> adapterClass) {
        T adapter = null;
        if (recyclerView != null) {
            RecyclerView.Adapter selectedAdapter = recyclerView.getAdapter();
            if (selectedAdapter != null && adapterClass.isInstance(selectedAdapter)) {
                adapter = adapterClass.cast(selectedAdapter);
            }
        }
        return adapter;
    }

    // Finds the nested view by id in this row first; returns null if the row has no such view.
    public <T extends RecyclerView.Adapter> T getRecyclerAdapterAs(int resId, Class<T> adapterClass) {
        T adapter = null;
        RecyclerView recyclerView = itemView.findViewById(resId);
        if (recyclerView != null) {
            adapter = getRecyclerAdapterAs(recyclerView, adapterClass);
        }
        return adapter;
    }

    public RecyclerView.Adapter getRecyclerViewAdapter(RecyclerView recyclerView) {
        return null;
    }

    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener(RecyclerView recyclerView) {
        return null;
    }

    public RecyclerTouchProcessor.LongPressListener getRecyclerViewOnLongPressListener(RecyclerView recyclerView) {
        return null;
    }

    public boolean isLoadMoreRecyclerViewEnabled(ScrollEventRecyclerView recyclerView) {
        return false;
    }

    public boolean isRecyclerViewEmbedMessageEnabled(RecyclerView recyclerView) {
        return false;
    }

    // Runs the base bind, then sets up the nested views, then the embedded messages, which read
    // the adapters just set.
    @Override
    public void onBindViewHolder(Object data) {
        super.onBindViewHolder(data);
        initializeRecyclerViews();
        initializeRecyclerEmbedMessages();
    }

    // Receives the load-more events registered in initializeRecyclerViews; it does nothing here.
    @Override
    public void onLoadMore(@NonNull RecyclerView recyclerView, int page, int recyclerPageSize) {
    }

    // Touch processors are detached first, while the map still holds their ids, and the views are
    // stripped after.
    @Override
    public void onRecycleViewHolder() {
        super.onRecycleViewHolder();
        clearRecyclerTouchProcessor();
        destroyRecyclerView();
    }

    public String recyclerEmbedMessageHeadlineText(RecyclerView recyclerView) {
        return null;
    }

    public int recyclerEmbedMessageHeadlineTextViewResId(RecyclerView recyclerView) {
        return 0;
    }

    public int recyclerEmbedMessageImageResId(RecyclerView recyclerView) {
        return 0;
    }

    public int recyclerEmbedMessageImageViewResId(RecyclerView recyclerView) {
        return 0;
    }

    public String recyclerEmbedMessageTitleText(RecyclerView recyclerView) {
        return null;
    }

    public int recyclerEmbedMessageTitleTextViewResId(RecyclerView recyclerView) {
        return 0;
    }

    @Override
    public LinearLayout recyclerViewEmbedMessageContainerView(RecyclerView.Adapter recyclerViewAdapter) {
        return null;
    }

    // Ids of the nested views to manage. The empty default makes every setup and teardown loop do
    // nothing.
    public List<Integer> recyclerViewResIds() {
        return Collections.emptyList();
    }
}
