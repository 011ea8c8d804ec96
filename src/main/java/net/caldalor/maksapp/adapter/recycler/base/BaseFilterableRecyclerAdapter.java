/*
 * Passes both constructor forms, a fragment or an activity plus free parameters, straight to the
 * section adapter in the mframework package, and adds no behaviour of its own.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFilterableRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter<T> {
    public BaseFilterableRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseFilterableRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }
}
