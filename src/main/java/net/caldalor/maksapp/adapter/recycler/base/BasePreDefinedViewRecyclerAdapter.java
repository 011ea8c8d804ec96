/*
 * Treats header rows and ad rows together as predefined rows. Each check asks the header test and
 * then the ad test, so a row matching either one counts. countWithOutPreDefinedView uses that
 * combined check to turn an adapter position into an index that leaves such rows out.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePreDefinedViewRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseAdViewTypeRecyclerAdapter<T> {
    public BasePreDefinedViewRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BasePreDefinedViewRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    public int countWithOutPreDefinedView(int position) {
        // With a header at 0 and an ad at 3, position 5 gives 5 minus 2, which is 3.
        int count = position;
        for (int index = 0; index <= position; index++) {
            if (isPreDefinedViewWithViewPosition(index)) {
                count--;
            }
        }
        return count;
    }

    public boolean isPreDefinedViewWithViewPosition(int position) {
        return isHeaderViewTypeWithPosition(position) || isAdViewTypeWithPosition(position);
    }

    public boolean isPreDefinedViewWithViewType(int viewType) {
        return isHeaderViewTypeWithViewType(viewType) || isAdViewTypeWithViewType(viewType);
    }
}
