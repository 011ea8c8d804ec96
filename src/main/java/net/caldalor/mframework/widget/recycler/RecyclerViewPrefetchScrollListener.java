/*
 * Keeps a window of adapter positions just past the last visible item and reports the changes to
 * it. The window is at most the listener's prefetch distance long. On each scroll callback,
 * positions that newly enter the window are passed to onPrefetch, and old-window positions beyond
 * the new end are passed to onCancelPrefetch, both with a reason. The window bounds and the last
 * item count carry over between calls, and it only works with a LinearLayoutManager.
 */
package net.caldalor.mframework.widget.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PrefetchReason;
import unnamed.PrefetchListener;

public class RecyclerViewPrefetchScrollListener extends RecyclerView.OnScrollListener {

    private final PrefetchListener listener;
    private final RecyclerView.Adapter adapter;

    private int windowStart = RecyclerView.NO_POSITION;
    private int windowEnd = RecyclerView.NO_POSITION;
    /**
     * Compared with the current count to tell a data change from a layout change when the scroll
     * delta is zero.
     */
    private int lastItemCount = RecyclerView.NO_POSITION;

    public RecyclerViewPrefetchScrollListener(
            @NonNull PrefetchListener listener,
            @NonNull RecyclerView.Adapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

        int lastVisible = llm.findLastVisibleItemPosition();
        int itemCount = adapter.getItemCount();

        if (lastVisible == RecyclerView.NO_POSITION || itemCount == 0) {
            return;
        }

        // With the last visible item at 10 and a distance of 5, the window is 11..15. When the
        // last visible item is the final item, the start is past the end and the window is empty.
        int nextWindowStart = lastVisible + 1;
        int nextWindowEnd = Math.min(
                lastVisible + listener.getPrefetchDistance(),
                itemCount - 1
        );

        boolean isInitial = windowStart == RecyclerView.NO_POSITION;
        PrefetchReason reason;

        if (isInitial) {
            reason = PrefetchReason.INITIAL;
        } else if (dx != 0 || dy != 0) {
            reason = PrefetchReason.SCROLL;
        } else if (itemCount != lastItemCount) {
            reason = PrefetchReason.DATA_CHANGE;
        } else {
            reason = PrefetchReason.LAYOUT_CHANGE;
        }

        /*
         * Cancel:
         *  - INITIAL hariç
         *  - Eski pencerenin yeni pencere sonundan sonra kalan kısmı
         * */
        if (!isInitial) {
            // Cancels only the tail of the old window that lies past the new end, clamped to
            // existing positions. Going from 11..15 to 9..13 cancels 14 and 15.
            int cancelStart = Math.max(windowStart, nextWindowEnd + 1);
            int cancelEnd = Math.min(windowEnd, itemCount - 1);
            for (int position = cancelStart; position <= cancelEnd; position++) {
                int viewType = adapter.getItemViewType(position);
                listener.onCancelPrefetch(position, viewType, reason);
            }
        }

        /* Prefetch
         *  - INITIAL hariç:
         *  - Yalnızca yeni eklenen aralıkta yapılır
         * */
        for (int position = nextWindowStart; position <= nextWindowEnd; position++) {
            // Outside the first call, a position is prefetched only if it was not in the old
            // window. Going from 11..15 to 13..17 prefetches 16 and 17.
            if (isInitial
                    || position < windowStart
                    || position > windowEnd) {

                int viewType = adapter.getItemViewType(position);
                listener.onPrefetch(position, viewType, reason);

            }
        }

        // state güncelle
        windowStart = nextWindowStart;
        windowEnd = nextWindowEnd;
        lastItemCount = itemCount;
    }
}
