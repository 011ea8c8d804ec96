/*
 * Scroll listener for a RecyclerView that, on every scroll event, asks a LinearLayoutManager for
 * the first visible and first completely visible adapter positions. It notifies a
 * FirstVisibleItemListener only when either of them changes. The last reported positions are kept
 * between events, so repeated scrolls within the same item produce no callbacks. Separately, each
 * time a drag begins it records whether the list could still scroll down.
 */
package net.caldalor.mframework.widget.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * //RV scrolli işlemesi için.
 */
public class RecyclerScrollProcessor extends RecyclerView.OnScrollListener {
    public interface FirstVisibleItemListener {
        void onFirstCompletelyVisibleItemPositionChanged(RecyclerView recyclerView, int firstCompletelyVisibleItemPosition);
        void onFirstVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItemPosition);
    }

    private FirstVisibleItemListener firstVisibleItemListener;

    /**
     * Integer.MIN_VALUE is never a real adapter position, so the first valid position seen always
     * counts as a change and is reported.
     */
    private int lastFirstCompletelyVisibleItemPosition;
    private int lastFirstVisibleItemPosition;


    public interface InsistScrollUpListener {

    }
    private InsistScrollUpListener insistScrollUpListener;
    private boolean lastScrollStateDraggingCanScrollDown;



    public RecyclerScrollProcessor(){
        construct();
    }
    private void construct(){
        lastFirstCompletelyVisibleItemPosition = Integer.MIN_VALUE;
        lastFirstVisibleItemPosition = Integer.MIN_VALUE;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView,newState);
        onScrollStateChangedForInsistScrollUpListener(recyclerView,newState);
    }

    /**
     * Runs from onScrolled on every scroll delta. Only LinearLayoutManager and its subclasses such
     * as GridLayoutManager are handled; any other layout manager produces no callbacks.
     */
    private void onScrollStateChangedForFirstVisibleItemListener(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // NO_POSITION (an empty list, or no item fully visible because one item is taller than
            // the viewport) is skipped without touching the stored value, so the next real
            // position is compared with the last one reported. For example, scrolling from items
            // 0-5 to 1-6 moves the first visible position from 0 to 1 and fires once.
            if ((firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION)&&(firstCompletelyVisibleItemPosition != lastFirstCompletelyVisibleItemPosition)) {
                lastFirstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition;
                // The position is stored even with no listener set, so a listener attached later
                // hears only about later changes.
                if(firstVisibleItemListener != null) {
                    firstVisibleItemListener.onFirstCompletelyVisibleItemPositionChanged(recyclerView, firstCompletelyVisibleItemPosition);
                }
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if((firstVisibleItemPosition != RecyclerView.NO_POSITION)&&(firstVisibleItemPosition != lastFirstVisibleItemPosition)) {
                lastFirstVisibleItemPosition = firstVisibleItemPosition;
                if(firstVisibleItemListener != null) {
                    firstVisibleItemListener.onFirstVisibleItemPositionChanged(recyclerView,firstVisibleItemPosition);
                }
            }
        }

    }

    private void onScrollStateChangedForInsistScrollUpListener(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A positive direction asks whether the list can still scroll down, captured at the
            // moment a drag starts.
            lastScrollStateDraggingCanScrollDown = recyclerView.canScrollVertically(Integer.MAX_VALUE);
        }

    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrollStateChangedForFirstVisibleItemListener(recyclerView, dx, dy);
    }
    public void setFirstVisibleItemListener(FirstVisibleItemListener firstVisibleItemListener) {
        this.firstVisibleItemListener = firstVisibleItemListener;
    }
    public void setInsistScrollUpListener(InsistScrollUpListener insistScrollDownListener) {}
}
