/*
 * Adds no behaviour of its own. It sits between the section adapter and the pagination adapter and
 * only forwards the Fragment, ViewHolder and FragmentActivity constructors, with their params, to
 * BaseSectionRecyclerAdapter.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFilterableRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseSectionRecyclerAdapter<T> {

    public BaseFilterableRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseFilterableRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        super(viewHolder, params);
    }

    public BaseFilterableRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }
}
