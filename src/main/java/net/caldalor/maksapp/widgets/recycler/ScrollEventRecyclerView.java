/*
 * RecyclerView that adds pagination triggers and visibility reporting when it uses a
 * LinearLayoutManager. Both constructors run setupComponent, which reads a load-more threshold and
 * attaches a PaginationScrollListener and a ViewHolderRecycleListener. During dragging, settling
 * and every onScrolled call, the scroll listener asks the LoadMoreListener for the next page once
 * the last visible position is within the threshold of the item count. The isLoadingMore flag
 * guards this, and nothing here clears it after a load except setLoadingMore(false). On each
 * scroll-state change, the listener also reports the scroll direction and the partially and
 * completely visible positions to the PositionVisibilityListener. Page numbers come from the
 * adapter when it is a BasePaginationRecyclerAdapter.
 */
package net.caldalor.maksapp.widgets.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.IntStream;

import net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter;

import net.caldalor.maksapp.R;
import unnamed.LoadMoreListener;
import unnamed.PositionVisibilityListener;
import unnamed.ViewHolderRecyclable;

public class ScrollEventRecyclerView extends RecyclerView {

    /**
     * COMPLETE selects only items fully inside the viewport. PARTIAL also includes items cut off
     * at either edge.
     */
    public enum ItemVisibility {
        COMPLETE,
        PARTIAL
    }

    /**
     * START and END are set for horizontal layouts, and TOP and BOTTOM for vertical ones.
     */
    public enum ScrollDirection {
        UNKNOWN, //by default
        TOP,
        BOTTOM,
        START,
        END
    }
    private LoadMoreListener loadMoreListener;
    private boolean isLoadingMore;
    private PositionVisibilityListener positionVisibilityListener;
    // The minimum amount of items to have below your current scroll position before loading more.
    private int LOAD_MORE_VISIBLE_THRESHOLD = 5;

    public ScrollEventRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupComponent(context, attributeSet);
    }

    public ScrollEventRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupComponent(context, attributeSet);
    }

    @Override
    public void addRecyclerListener(@NonNull RecyclerListener listener) {
        super.addRecyclerListener(listener);
    }

    private void addOnScrollListener() {
        addOnScrollListener(new PaginationScrollListener());
    }


    private void addRecyclerListener() {
        addRecyclerListener(new ViewHolderRecycleListener());
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    /**
     * These static accessors are how the inner listener reads the outer view's state, through
     * ScrollEventRecyclerView.this.
     */
    public static LoadMoreListener getLoadMoreListener(ScrollEventRecyclerView scrollEventRecyclerView) {
        return scrollEventRecyclerView.loadMoreListener;
    }

    public static PositionVisibilityListener getPositionVisibilityListenerOf(ScrollEventRecyclerView scrollEventRecyclerView) {
        return scrollEventRecyclerView.positionVisibilityListener;
    }

    public static int getLoadMoreVisibleThreshold(ScrollEventRecyclerView scrollEventRecyclerView) {
        return scrollEventRecyclerView.LOAD_MORE_VISIBLE_THRESHOLD;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    private void getThresholdValueFromAttributeSet(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScrollEventRecyclerView);
        // The attribute default of 5 matches the field's initial value.
        LOAD_MORE_VISIBLE_THRESHOLD = typedArray.getInt(R.styleable.ScrollEventRecyclerView_loadMoreItemThreshold, 5);
        typedArray.recycle();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /**
     * Each call attaches one more scroll listener and one more recycler listener.
     */
    public void setupComponent(Context context, AttributeSet attributeSet) {
        setLoadingMore(false);
        getThresholdValueFromAttributeSet(context, attributeSet);
        addOnScrollListener();
        addRecyclerListener();
    }

    public void setPositionVisibilityListener(PositionVisibilityListener positionVisibilityListener) {
        this.positionVisibilityListener = positionVisibilityListener;
    }

    public PositionVisibilityListener getPositionVisibilityListener() {
        return positionVisibilityListener;
    }

    /**
     * Returns an inclusive range of adapter positions. For example, first 3 and last 7 give [3, 4,
     * 5, 6, 7]. Returns null when the layout manager is not a LinearLayoutManager or no item
     * qualifies. The returned list from toList() is unmodifiable.
     */
    @Nullable
    public List<Integer> getVisibleItemPositions(ItemVisibility visibility) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition;
            switch (visibility) {
                case COMPLETE:
                    firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition != NO_POSITION) {
                        // If no item fits entirely, for example an item taller than the viewport,
                        // the first position is NO_POSITION and the method returns null.
                        return IntStream.rangeClosed(firstVisibleItemPosition, linearLayoutManager.findLastCompletelyVisibleItemPosition())
                                .boxed()
                                .toList();
                    }
                    break;


                case PARTIAL:
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition != NO_POSITION) {
                        return IntStream.rangeClosed(firstVisibleItemPosition, linearLayoutManager.findLastVisibleItemPosition())
                                .boxed()
                                .toList();
                    }
                    break;
            }
        }
        return null;
    }

    public class PaginationScrollListener extends OnScrollListener {

        /**
         * Keeps the last non-zero scroll direction. Zero deltas and idle states leave it
         * unchanged.
         */
        public ScrollDirection scrollDirection = ScrollDirection.UNKNOWN;

        public final boolean hasNextPage() {
            int currentPage = getCurrentPage();
            int totalPage = getTotalPages();

            // Integer.MIN_VALUE marks an adapter without pagination, which counts as having no
            // next page. For example, page 2 of 5 returns true, and page 5 of 5 returns false.
            return currentPage != Integer.MIN_VALUE && currentPage < totalPage;
        }

        public final void checkLoadMore(@NonNull RecyclerView recyclerView) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //If loading is in progress then just ignore other calls
                //If there is not any more pages in pagination then do not listen to the scroll changes
                if (!isLoadingMore() && totalItemCount <= (lastVisibleItem + getLoadMoreVisibleThreshold(ScrollEventRecyclerView.this)) && hasNextPage()) {
                    if (getLoadMoreListener(ScrollEventRecyclerView.this) != null) {
                        // The flag is set before the callback so that further scroll events cannot
                        // request the same page again. With no LoadMoreListener, the flag stays
                        // false.
                        setLoadingMore(true);
                        getLoadMoreListener(ScrollEventRecyclerView.this).onLoadMore(recyclerView, getCurrentPage(), getTotalPages());
                    }
                }
            }
        }

        public final void dispatchScrollState(int newState) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                // Either list may be null. The visibility listener is still notified with those
                // nulls.
                List<Integer> completelyVisibleItems = getVisibleItemPositions(ItemVisibility.COMPLETE);
                List<Integer> partiallyVisibleItems = getVisibleItemPositions(ItemVisibility.PARTIAL);


                if (getPositionVisibilityListenerOf(ScrollEventRecyclerView.this) != null) {
                    getPositionVisibilityListenerOf(ScrollEventRecyclerView.this).onPositionVisibilityChanged(ScrollEventRecyclerView.this, newState, scrollDirection, partiallyVisibleItems, completelyVisibleItems);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // When idle, only visibility is reported; loading more is checked while
                // dragging or settling and on every scroll.
                case SCROLL_STATE_IDLE:
                    dispatchScrollState(newState);
                    break;

                case SCROLL_STATE_DRAGGING:
                    // falls through
                case SCROLL_STATE_SETTLING:
                    // The load check runs before visibility is reported, so the listener already
                    // sees isLoadingMore set if a load started.
                    checkLoadMore(recyclerView);
                    dispatchScrollState(newState);

                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // The orientation decides whether dx or dy sets the direction.
                int layoutOrientation = linearLayoutManager.getOrientation();

                switch (layoutOrientation) {
                    case HORIZONTAL:
                        if (dx > 0) {
                            scrollDirection = ScrollDirection.END;
                        } else if (dx < 0) {
                            scrollDirection = ScrollDirection.START;
                        }
                        break;

                    case VERTICAL:
                        if (dy > 0) {
                            scrollDirection = ScrollDirection.BOTTOM;
                        } else if (dy < 0) {
                            scrollDirection = ScrollDirection.TOP;
                        }
                        break;
                }
            }
            // RecyclerView also calls onScrolled with zero deltas after a layout changes the
            // visible range, so a load can start without any user scrolling.
            checkLoadMore(recyclerView);
        }

        public int getCurrentPage() {
            // Reads the outer view's adapter, not the recyclerView parameter's.
            Adapter adapter = getAdapter();
            if (adapter instanceof BasePaginationRecyclerAdapter) {
                return ((BasePaginationRecyclerAdapter) adapter).getCurrentPage();
            }

            return Integer.MIN_VALUE;
        }

        public int getTotalPages() {
            Adapter adapter = getAdapter();
            if (adapter instanceof BasePaginationRecyclerAdapter) {
                return ((BasePaginationRecyclerAdapter) adapter).getTotalPages();
            }

            return Integer.MIN_VALUE;
        }
    }

    /**
     * Holds no state. Only holders implementing ViewHolderRecyclable are told they were recycled;
     * other holders are ignored.
     */
    public static class ViewHolderRecycleListener implements RecyclerListener {

        @Override
        public void onViewRecycled(@NonNull ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolderRecyclable) {
                ((ViewHolderRecyclable) viewHolder).onRecycleViewHolder();
            }
        }
    }

}
