/*
 * LinearLayoutManager whose vertical scrolling can be locked at runtime by an optional
 * ScrollLockable. Each constructor mirrors a LinearLayoutManager one, with or without the
 * listener, and setScrollListener can replace or clear it later.
 */
package net.caldalor.maksapp.adapter.recycler.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ScrollLockable;

public class LinearLayoutScrollManager extends LinearLayoutManager {

    /**
     * Null means no lock, so scrolling falls back to the base manager's rule.
     */
    private ScrollLockable scrollListener;

    public LinearLayoutScrollManager(Context context) {

        super(context);
    }

    public LinearLayoutScrollManager(Context context, ScrollLockable scrollListener) {

        super(context);

        this.scrollListener = scrollListener;
    }

    public LinearLayoutScrollManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
    }

    public LinearLayoutScrollManager(Context context, int orientation, boolean reverseLayout, ScrollLockable scrollListener) {

        super(context, orientation, reverseLayout);

        this.scrollListener = scrollListener;
    }

    public LinearLayoutScrollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutScrollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ScrollLockable scrollListener) {

        super(context, attrs, defStyleAttr, defStyleRes);

        this.scrollListener = scrollListener;
    }

    @Override
    public boolean canScrollVertically() {

        // Vertical scrolling needs both conditions: no listener or a listener reporting it
        // enabled, and the base manager allowing it. A horizontal layout therefore stays
        // non-scrollable vertically even when unlocked. The listener is asked on every query, so a
        // lock change applies at the next check.
        return (scrollListener == null || scrollListener.isVerticalScrollEnabled()) && super.canScrollVertically();
    }

    public void setScrollListener(ScrollLockable scrollListener) {

        this.scrollListener = scrollListener;
    }
}
