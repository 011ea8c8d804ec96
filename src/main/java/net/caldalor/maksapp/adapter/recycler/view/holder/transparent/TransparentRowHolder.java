/*
 * Adds no behavior to RecyclerViewsRowHolderLoadMore and only passes the item view on to its
 * constructor.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.transparent;

import android.view.View;

import androidx.annotation.NonNull;

public class TransparentRowHolder extends RecyclerViewsRowHolderLoadMore {

    public TransparentRowHolder(@NonNull View itemView) {
        super(itemView);
    }
}
