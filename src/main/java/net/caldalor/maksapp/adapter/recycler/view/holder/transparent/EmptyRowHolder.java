/*
 * Provides a view holder whose bind, recycle and create callbacks do nothing; onCreateViewHolder
 * returns null. It is the base that RecyclerViewsRowHolderLoadMore extends. The nested abstract
 * ViewContainer only keeps one view, fixed at construction.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.transparent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewHolderRecyclable;

public class EmptyRowHolder extends RecyclerView.ViewHolder implements ViewHolderRecyclable {
    public EmptyRowHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void onBindViewHolder(Object data) {
    }

    @Override
    public void onRecycleViewHolder() {
    }

    @Nullable
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public static abstract class ViewContainer {
        public final View view;

        public ViewContainer(View view) {
            this.view = view;
        }
    }
}
