/*
 * Gives a concrete adapter class over the predefined-view adapter from the mframework package;
 * both constructors pass their arguments straight through.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BasePreDefinedViewRecyclerAdapter<T> {
    public BaseRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }
}
