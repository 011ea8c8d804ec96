/*
 * Concrete end of the adapter chain, adding nothing of its own. It forwards the three owner
 * constructors, so an adapter with the header and ad view type handling of its parents can be
 * created or subclassed directly.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BasePreDefinedViewRecyclerAdapter<T> {

    public BaseRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        super(viewHolder, params);
    }

    public BaseRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }
}
