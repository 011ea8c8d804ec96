/*
 * Treats header rows and ad rows together as predefined views. Each check here is true when either
 * the header test or the ad test inherited from the parent classes is true, whether asked by
 * adapter position, by section and position, or by view type code. countWithOutPreDefinedView
 * converts an adapter position into an index among ordinary data rows.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SectionConfig;

public abstract class BasePreDefinedViewRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseAdViewTypeRecyclerAdapter<T> {
    public BasePreDefinedViewRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BasePreDefinedViewRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        super(viewHolder, params);
    }

    public BasePreDefinedViewRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }


    /**
     * Subtracts every header or ad position from 0 through position inclusive. For example,
     * position 6 with a header at 0 and an ad at 3 gives 4.
     */
    public int countWithOutPreDefinedView(int position) {
        int newPosition = position;
        for (int i = 0; i <= position; i++) {
            if (isPreDefinedViewWithViewPosition(i)) {
                newPosition -= 1;
            }
        }
        return newPosition;
    }

    public boolean isPreDefinedViewWithViewPosition(SectionConfig section, int viewTypePosition) {
        return isHeaderViewTypeWithinSection(section, viewTypePosition)
                || isAdViewTypeWithinSection(section, viewTypePosition);
    }

    public boolean isPreDefinedViewWithViewPosition(int viewTypePosition) {
        return isHeaderViewTypeWithPosition(viewTypePosition) || isAdViewTypeWithPosition(viewTypePosition);
    }

    /**
     * Resolves the section index with getSectionAtIndex, then runs the SectionConfig check.
     */
    public boolean isPreDefinedViewWithViewPosition(Integer section, int viewTypePosition) {
        return isPreDefinedViewWithViewPosition(getSectionAtIndex(section), viewTypePosition);
    }

    public boolean isPreDefinedViewWithViewType(int viewType) {
        return isHeaderViewTypeWithViewType(viewType) || isAdViewTypeWithViewType(viewType);
    }

}
