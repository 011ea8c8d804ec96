/*
 * RecyclerView that lets chosen view-holder types decide whether vertical scrolling is allowed
 * while they are completely visible. The ScrollLockListener supplies those holder classes when an
 * adapter is set and answers for each holder. When a LinearLayoutScrollManager is set, this view
 * registers itself as that manager's scroll listener. Both setAdapter and setLayoutManager act
 * only when the listener is non-null, so setListener must be called before them.
 */
package net.caldalor.maksapp.widgets.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

import net.caldalor.maksapp.adapter.recycler.layout.LinearLayoutScrollManager;

import unnamed.ScrollLockable;

public class ScrollLockableRecyclerView extends ScrollEventRecyclerView implements ScrollLockable {
    private ScrollLockListener listener;
    /**
     * Matching uses contains on getClass(), so only exact classes count and subclasses of a listed
     * class do not.
     */
    List<Class<? extends ViewHolder>> scrollLockViewHolders;

    public ScrollLockableRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public ScrollLockableRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public boolean isHorizontalScrollEnabled() {
        // Horizontal scrolling is never locked.
        return true;
    }

    @Override
    public boolean isVerticalScrollEnabled() {
        // Defaults to true, and each matching holder overwrites the result, so the last match in
        // position order decides. For example, if positions 2 and 4 match and answer false and
        // then true, the result is true.
        boolean verticalmovement = true;
        if(scrollLockViewHolders != null && !scrollLockViewHolders.isEmpty()) {

            List<Integer> visibleItemPositions = getVisibleItemPositions((ItemVisibility.COMPLETE));

            if(visibleItemPositions != null && !visibleItemPositions.isEmpty()) {
                for (Integer itemPosition : visibleItemPositions) {
                    ViewHolder holder = findViewHolderForAdapterPosition(itemPosition);
                    if (holder != null && scrollLockViewHolders.contains(holder.getClass())) {
                        verticalmovement = listener.isVerticalScrollEnabledFor(holder);
                    }
                }
            }

        }
        return verticalmovement;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if(listener != null) {
            scrollLockViewHolders = listener.viewHoldersCanControlScrollLock();
        }
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if(listener != null) {
            LayoutManager recognizedLayoutManager = getLayoutManager();
            if (recognizedLayoutManager instanceof LinearLayoutScrollManager) {
                ((LinearLayoutScrollManager) recognizedLayoutManager).setScrollListener(this);
            }
        }
    }

    public void setListener(ScrollLockListener listener) {
        this.listener = listener;
    }

    public interface ScrollLockListener {
        List viewHoldersCanControlScrollLock();
        boolean isVerticalScrollEnabledFor(ViewHolder viewHolder);
    }
}
