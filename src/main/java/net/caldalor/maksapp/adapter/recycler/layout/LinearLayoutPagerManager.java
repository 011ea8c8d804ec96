/*
 * Forces each child's size along the layout axis by rewriting its layout params whenever
 * RecyclerView generates them. checkLayoutParams rejects params whose size no longer matches,
 * which makes RecyclerView regenerate them after the manager's size changes, for example on
 * rotation. Both paths take the size from getItemSize.
 */
package net.caldalor.maksapp.adapter.recycler.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that sizes every item so that a fixed number of items fill the visible
 * length. The divider width is the space a divider decoration adds after each item.
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private final int itemsPerPage;

    private final int dividerWidth;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, int itemsPerPage, int dividerWidth) {

        super(context, orientation, reverseLayout);

        // Clamping to at least one item per page keeps the division from dividing by zero; a
        // negative divider counts as 0.
        this.itemsPerPage = Math.max(1, itemsPerPage);
        this.dividerWidth = Math.max(0, dividerWidth);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {

        // Params pass only when they already carry the current item size on the layout axis;
        // otherwise RecyclerView regenerates them through generateLayoutParams(lp).
        return super.checkLayoutParams(lp) && getItemSize() == (getOrientation() == HORIZONTAL ? lp.width : lp.height);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        return setItemSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {

        return setItemSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {

        return setItemSize(super.generateLayoutParams(lp));
    }

    private RecyclerView.LayoutParams setItemSize(RecyclerView.LayoutParams lp) {

        int itemSize = getItemSize();

        // Before the first layout the manager has no size; the item keeps its own size until then.
        if (itemSize > 0) {

            if (getOrientation() == HORIZONTAL) {

                lp.width = itemSize;
            } else {

                lp.height = itemSize;
            }
        }

        return lp;
    }

    private int getItemSize() {

        // The usable length is the manager's size on the layout axis minus its padding.
        int pageSize = getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();

        // Example: width 1000, padding 20 on each side, 3 per page and divider 10 give (960 - 30)
        // / 3 = 310. A page smaller than its dividers gives a size of zero or less, which
        // setItemSize ignores.
        return Math.round((float) (pageSize - itemsPerPage * dividerWidth) / itemsPerPage);
    }
}
