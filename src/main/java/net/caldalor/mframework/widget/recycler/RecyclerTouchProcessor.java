/*
 * Watches touches on a RecyclerView and turns confirmed single taps, double taps and delayed long
 * presses on its rows into listener callbacks. Each callback carries the row's adapter position,
 * its section, an inner position and the item data. onInterceptTouchEvent decides which events
 * reach the GestureDetector, and it cancels any pending long press on up or cancel. The detector
 * callbacks record the gesture in lastGestureDetectedEvent and then call triggerListener, which
 * resolves any nested ViewPager or RecyclerView under the touch, maps the row into a section and
 * dispatches on the recorded gesture. A long press is reported only after a further delay on the
 * main-thread handler, and only if it is not disposed first.
 */
package net.caldalor.mframework.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import net.caldalor.maksapp.adapter.viewpager.base.BasePagerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BasePreDefinedViewRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSelectionRecyclerAdapter;

import unnamed.SectionConfig;

public class RecyclerTouchProcessor implements RecyclerView.OnItemTouchListener {

    /**
     * Gesture codes kept in lastGestureDetectedEvent. The two single-tap codes share one branch in
     * triggerListener's switch.
     */
    public static final int EVENT_ON_SINGLE_TAP_UP = 0;
    public static final int EVENT_ON_SINGLE_TAP_UP_CONFIRMED = 1;
    public static final int EVENT_ON_DOUBLE_TAP_UP = 2;
    public static final int EVENT_ON_LONG_PRESS = 3;
    public static final int EVENT_ON_UNKNOWN = -1;

    private GestureDetector gestureDetector;

    private LongPressListener longPressListener;

    private SingleTapUpListener singleTapUpListener;

    private DoubleTapUpListener doubleTapUpListener;

    /**
     * Milliseconds the long-press runnable waits on the handler after the detector has already
     * recognised the press.
     */
    private static final long LONG_PRESS_DELAY = 2500;
    private final Handler longPressHandler = new Handler(Looper.getMainLooper());
    private Runnable longPressRunnable;

    /**
     * Set by each detector callback just before it calls triggerListener, so the switch there
     * knows which gesture produced the coordinates. It is never reset, and it starts as
     * EVENT_ON_UNKNOWN.
     */
    private int lastGestureDetectedEvent = EVENT_ON_UNKNOWN;

    /**
     * The recyclerView argument is captured by the detector callbacks, so gestures are resolved
     * against this view and not against the one handed to onInterceptTouchEvent.
     */
    public RecyclerTouchProcessor(Context context, RecyclerView recyclerView) {

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            private void dispatchLongPress(RecyclerView recyclerView, float x, float y) {
                lastGestureDetectedEvent = EVENT_ON_LONG_PRESS;
                triggerListener(recyclerView, x, y);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View childView = getChildView(recyclerView, e, true);
                // A double tap on a Button is left to the button: it returns false and no listener
                // runs.
                boolean consume = !(childView instanceof Button);
                if (consume) {
                    lastGestureDetectedEvent = EVENT_ON_DOUBLE_TAP_UP;
                    triggerListener(recyclerView, e.getX(), e.getY());
                }
                return consume;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if ( longPressListener != null ) {
                    // Rows the adapter reports as predefined views never schedule a long press.
                    if (!isChildPreDefinedView(recyclerView, e)) {
                        // The coordinates are copied into locals so the delayed runnable never
                        // reads the MotionEvent, which the framework may recycle after this
                        // callback returns.
                        float x = e.getX(), y = e.getY();
                        longPressRunnable = () -> dispatchLongPress(recyclerView, x, y);
                        longPressHandler.postDelayed(longPressRunnable, LONG_PRESS_DELAY);
                    }
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View childView = getChildView(recyclerView, e, true);
                // ImageButton does not extend Button, so it is excluded separately; a tap on
                // either kind is not consumed.
                boolean consume = !(childView instanceof Button) && !(childView instanceof ImageButton);
                if (consume) {
                    lastGestureDetectedEvent = EVENT_ON_SINGLE_TAP_UP_CONFIRMED;
                    triggerListener(recyclerView, e.getX(), e.getY());
                }
                return consume;
            }
        });
    }

    /**
     * Looks at the row only, without descending into it, and gives NO_POSITION when no row lies
     * under the touch.
     */
    private int childAdapterPosition(RecyclerView recyclerView, MotionEvent e) {
        View childView = getChildView(recyclerView, e, false);
        if (childView != null) {
            return recyclerView.getChildAdapterPosition(childView);
        }
        return RecyclerView.NO_POSITION;
    }

    private void disposeLongPressCallback() {
        if (longPressRunnable != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    /**
     * With drillDown set, the row's descendants are searched in screen coordinates, and the head
     * of the list filled by getViewHierarchyUnderChild is returned. That is the visible view
     * containing the point that was found last in traversal order. If nothing matches, the row
     * itself is returned.
     */
    private View getChildView(RecyclerView recyclerView, MotionEvent e, boolean drillDown) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (drillDown && childView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) childView;
            List<View> found = new ArrayList<>();
            getViewHierarchyUnderChild(parentView, e.getRawX(), e.getRawY(), found);
            return found.isEmpty() ? childView : found.get(0);
        }
        return childView;
    }

    private Object getItemData(RecyclerView recyclerView, int childAdapterPosition) {
        if (recyclerView.getAdapter() instanceof BaseJsonRecyclerAdapter) {
            return ((BaseJsonRecyclerAdapter) recyclerView.getAdapter()).getItemData(childAdapterPosition);
        }
        return null;
    }

    /**
     * x and y are in current's own coordinates. Children are tested in index order, the first hit
     * that is, or contains, a RecyclerView or ViewPager wins, and null means none was found.
     */
    private View findAdapterView(View current, float x, float y) {
        if ( current instanceof RecyclerView ) {
            return current;
        }
        if ( current instanceof ViewPager) {
            return current;
        }
        if ( current instanceof ViewGroup ) {
            ViewGroup viewGroup = (ViewGroup) current;

            for ( int i = 0; i < viewGroup.getChildCount(); i++ ) {
                View child = viewGroup.getChildAt(i);

                Rect rect = new Rect();
                child.getHitRect(rect);

                if (rect.contains((int) x, (int) y) ) {

                    if (child instanceof RecyclerView || child instanceof ViewPager) {
                        return child;
                    } else {
                        // Shifts the point into the child's coordinate space by subtracting the
                        // child's offset within its parent.
                        View r = findAdapterView(child, x - child.getLeft(), y - child.getTop());
                        if ( r != null ) {
                            return r;
                        }
                    }

                }
            }
        }
        return null;
    }

    private boolean isChildPreDefinedView(RecyclerView recyclerView, MotionEvent event) {
        int position = childAdapterPosition(recyclerView, event);
        if ( position != RecyclerView.NO_POSITION ) {
            return isChildPreDefinedView(recyclerView, position);
        }
        return false;
    }

    private boolean isChildPreDefinedView(RecyclerView recyclerView, int childAdapterPosition) {
        if ( recyclerView.getAdapter() instanceof BasePreDefinedViewRecyclerAdapter ) {
            return ((BasePreDefinedViewRecyclerAdapter)recyclerView.getAdapter()).isPreDefinedViewWithViewPosition(childAdapterPosition);
        }
        return false;
    }

    private void triggerListener(RecyclerView recyclerView, float x, float y) {
        // The row is found again from the coordinates, so a delayed long press reports whatever
        // row lies at that point when the runnable fires.
        View childView = recyclerView.findChildViewUnder(x, y);
        if (childView == null) {
            return;
        }

        int adapterPosition = recyclerView.getChildAdapterPosition(childView);

        float localX = x - childView.getLeft();
        float localY = y - childView.getTop();
        View adapterView = findAdapterView(childView, localX, localY);
        boolean adapterViewFound = adapterView != null;
        boolean adapterViewChecked = false;

        Object outerChildAdapterData = null;
        Object innerChildAdapterData = null;

        // ViewPager'ın current item'ı ya da iç RecyclerView'deki pozisyon
        int innerChildAdapterPosition = Integer.MIN_VALUE;
        // && binds tighter than ||, so the nested-view lookup runs if either listener asks for it.
        if ( singleTapUpListener != null && singleTapUpListener.chekForHasAdapterView() ||
                longPressListener != null && longPressListener.chekForHasAdapterView() ) {

            if ( adapterViewFound ) {
                if ( adapterView instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) adapterView;
                    // For a ViewPager, the inner position is its current page, whatever point
                    // inside it was touched.
                    innerChildAdapterPosition = viewPager.getCurrentItem();
                    if ( viewPager.getAdapter() instanceof BasePagerAdapter) {
                        outerChildAdapterData = ((BasePagerAdapter) viewPager.getAdapter()).getItemData(innerChildAdapterPosition);
                    }
                } else if ( adapterView instanceof RecyclerView) {

                    RecyclerView rcv = (RecyclerView) adapterView;

                    // Converts from row coordinates into the inner RecyclerView's own coordinates.
                    // It does this by subtracting the inner view's offset and then each ancestor's
                    // offset, climbing until it reaches the row itself.
                    float x2 = localX - adapterView.getLeft();
                    float y2 = localY - adapterView.getTop();

                    ViewGroup directParent = null;
                    do {
                        ViewParent p = directParent == null ? adapterView.getParent() : directParent.getParent();
                        if ( p instanceof ViewGroup) {
                            directParent = (ViewGroup) p;
                            if ( directParent.equals(childView) ) {
                                break;
                            }
                            x2 -= directParent.getLeft();
                            y2 -= directParent.getTop();
                        } else {
                            directParent = null;
                        }
                    } while ( directParent != null );

                    View v = rcv.findChildViewUnder(x2, y2);
                    if ( v != null ) {
                        innerChildAdapterPosition = rcv.getChildAdapterPosition(v);
                        if ( innerChildAdapterPosition != Integer.MIN_VALUE && rcv.getAdapter() instanceof BaseJsonRecyclerAdapter) {
                            innerChildAdapterData = ((BaseJsonRecyclerAdapter)rcv.getAdapter()).getItemData(innerChildAdapterPosition);
                        }
                    }
                }
                adapterViewChecked = true;
            } else {
                // No nested adapter view lies under the touch, so the data comes from the outer
                // adapter.
                outerChildAdapterData = getItemData(recyclerView, adapterPosition);
            }
        } else {
            outerChildAdapterData = getItemData(recyclerView, adapterPosition);
        }

        SectionConfig section = null;

        int sectionOffset = 0;
        // Finds the section holding adapterPosition by subtracting non-empty section sizes in
        // order. With sizes 3 and 5 and position 4: after the first section the row is 1 and the
        // offset is 3; after the second the row is -4, so the second section is chosen with offset
        // 3. The inner position is then 4 - 3 = 1. A position past every section leaves section
        // null, and no callback follows.
        if (recyclerView.getAdapter() instanceof BaseSectionRecyclerAdapter) {
            BaseSectionRecyclerAdapter<?> adapter = (BaseSectionRecyclerAdapter<?>) recyclerView.getAdapter();
            int originalRow = adapterPosition;
            for (SectionConfig s : adapter.getOrderedSections()) {
                AbstractCollection list = adapter.getSectionData(s);
                if (list == null || list.isEmpty()) {
                    continue;
                }
                originalRow = originalRow - list.size();
                sectionOffset = sectionOffset + list.size();
                if ( originalRow < 0 ) {
                    sectionOffset = sectionOffset - list.size();
                    section = s;
                    break;
                }
            }
            // A position already taken from a nested view is kept; otherwise the row's index
            // within its section is used.
            if ( !adapterViewChecked ) {
                innerChildAdapterPosition = adapterPosition - sectionOffset;
            }
        }

        switch (lastGestureDetectedEvent) {
            case EVENT_ON_SINGLE_TAP_UP:
            case EVENT_ON_SINGLE_TAP_UP_CONFIRMED:
                if (singleTapUpListener != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The selection moves before isSingleTapEnabled or the section is checked, so
                    // the old and new rows are redrawn even when no tap callback follows.
                    if ( adapter instanceof BaseSelectionRecyclerAdapter ) {
                        BaseSelectionRecyclerAdapter selectableAdapter = (BaseSelectionRecyclerAdapter) adapter;
                        if ( selectableAdapter.isSelectionEnabled() ) {
                            int lastPosition = selectableAdapter.getSelectedPosition();
                            selectableAdapter.setSelectedPosition(adapterPosition);
                            if ( lastPosition != RecyclerView.NO_POSITION) {
                                selectableAdapter.notifyItemChanged(lastPosition);
                            }
                            selectableAdapter.notifyItemChanged(adapterPosition);
                        }
                    }
                    if ( singleTapUpListener.isSingleTapEnabled() ) {
                        if (section != null && section.isClickEnabled()) {
                            // Outer-adapter data takes precedence over inner-adapter data when
                            // both are present.
                            singleTapUpListener.onSingleTapUp(recyclerView, adapterViewChecked, adapterView, adapterPosition, section, innerChildAdapterPosition, ( outerChildAdapterData != null ? outerChildAdapterData : innerChildAdapterData ));
                        }
                    }
                }
                break;
            case EVENT_ON_LONG_PRESS:
                if (longPressListener != null) {
                    if ( longPressListener.isLongPressEnabled() ) {
                        if (section != null && section.isLongClickEnabled()) {
                            longPressListener.onLongPressItem(adapterPosition, adapterViewChecked, section, innerChildAdapterPosition, ( outerChildAdapterData != null ? outerChildAdapterData : innerChildAdapterData ));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            int pos = rv.getChildAdapterPosition(childView);
            // Only rows with a real adapter position that are not predefined views feed the
            // detector. Other events never reach it, so no gesture starts there.
            boolean hasAnyChild = (pos != RecyclerView.NO_POSITION);
            boolean isPreDefinedView = false;
            if (hasAnyChild) {
                isPreDefinedView = isChildPreDefinedView(rv, pos);
            }
            if (hasAnyChild && !isPreDefinedView) {
                gestureDetector.onTouchEvent(e);
            }
            // Lifting or cancelling the touch removes a long press that has not fired yet. This
            // runs only while the touch is over a row.
            if ((e.getAction() == MotionEvent.ACTION_UP) || (e.getAction() == MotionEvent.ACTION_CANCEL)) {
                disposeLongPressCallback();
            }
        }
        // Never intercepts, so the RecyclerView keeps scrolling and the row views still get their
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Lets outside code, for example a scroll handler, cancel a pending long press.
     */
    public void disposeLongPressTimerExternally() {
        disposeLongPressCallback();
    }

    public LongPressListener getLongPressListener() {
        return longPressListener;
    }

    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public SingleTapUpListener getSingleTapUpListener() {
        return singleTapUpListener;
    }

    public void setSingleTapUpListener(SingleTapUpListener singleTapUpListener) {
        this.singleTapUpListener = singleTapUpListener;
    }

    public DoubleTapUpListener getDoubleTapUpListener() {
        return null;
    }

    public void setDoubleTapUpListener(DoubleTapUpListener doubleTapUpListener) {

    }

    /**
     * Collects, in screen coordinates with inclusive edges, every shown descendant whose bounds
     * contain the raw point. Each match is inserted at index 0 before its own children are
     * searched. As a result, nested matches and later siblings end up ahead of their parents and
     * earlier siblings.
     */
    public void getViewHierarchyUnderChild(ViewGroup viewGroup, float rawX, float rawY, List<View> foundChild) {
        int[] location = new int[2];

        int childCount = viewGroup.getChildCount();

        for ( int i = 0; i < childCount; i++ ) {
            View child = viewGroup.getChildAt(i);

            child.getLocationOnScreen(location);

            int childLeftMargin = location[0];
            int childRightMargin = childLeftMargin + child.getWidth();

            int childTopMargin = location[1];
            int childBottomMargin = childTopMargin + child.getHeight();

            if ( child.isShown() && rawX >= childLeftMargin && rawX <= childRightMargin &&
                                                                    rawY >= childTopMargin && rawY <= childBottomMargin ) {

                foundChild.add(0, child);

            }

            if ( child instanceof ViewGroup ) {
                getViewHierarchyUnderChild((ViewGroup)child, rawX, rawY, foundChild);
            }
        }

    }

    public static interface DoubleTapUpListener {

    }

    public static interface SingleTapUpListener {
        public boolean isSingleTapEnabled();
        public boolean chekForHasAdapterView();
        /**
         * chekForHasAdapterView receives adapterViewChecked, which is true only when a nested
         * ViewPager or RecyclerView was resolved. itemData_array_index receives the inner
         * position.
         */
        public void onSingleTapUp(RecyclerView recyclerView, boolean chekForHasAdapterView, View optionalView, int adapter_index, SectionConfig section, int itemData_array_index, Object itemData);
    }

    public static interface LongPressListener {
        public boolean isLongPressEnabled();
        public boolean chekForHasAdapterView();
        public void onLongPressItem(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData);
    }
}
