/*
 * Abstract link between BaseRecyclerAdapter and the analytics adapter that adds no behaviour. Its
 * three constructors pass a fragment, view-holder or activity host, plus the extra args, straight
 * to the base constructor.
 */
package net.caldalor.maksapp.adapter.recycler.transparent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.mframework.base.adapter.recycler.BaseRecyclerAdapter;

public abstract class EmptyTransparentRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    public EmptyTransparentRecyclerAdapter(final Fragment fragment, final Object... args) {

        super(fragment, args);
    }

    public EmptyTransparentRecyclerAdapter(final RecyclerView.ViewHolder viewHolder, final Object... args) {

        super(viewHolder, args);
    }

    public EmptyTransparentRecyclerAdapter(final FragmentActivity activity, final Object... args) {

        super(activity, args);
    }
}
