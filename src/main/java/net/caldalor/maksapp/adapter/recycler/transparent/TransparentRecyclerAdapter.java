/*
 * Abstract adapter that extends AdRecyclerAdapter unchanged, forwarding each constructor's host
 * and args. Subclasses thus inherit ad context naming, analytics forwarding and base adapter
 * behaviour through one type.
 */
package net.caldalor.maksapp.adapter.recycler.transparent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TransparentRecyclerAdapter<T extends RecyclerView.ViewHolder> extends AdRecyclerAdapter<T> {

    public TransparentRecyclerAdapter(final Fragment fragment, final Object... args) {

        super(fragment, args);
    }

    public TransparentRecyclerAdapter(final RecyclerView.ViewHolder viewHolder, final Object... args) {

        super(viewHolder, args);
    }

    public TransparentRecyclerAdapter(final FragmentActivity activity, final Object... args) {

        super(activity, args);
    }
}
