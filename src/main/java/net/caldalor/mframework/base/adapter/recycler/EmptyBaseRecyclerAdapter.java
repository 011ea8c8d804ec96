/*
 * Base RecyclerView adapter that, when its subclass reports prefetch enabled on attach, hooks a
 * prefetch scroll listener built from the adapter itself into that RecyclerView and unhooks it on
 * detach.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.mframework.widget.recycler.RecyclerViewPrefetchScrollListener;

import unnamed.PrefetchListener;

public abstract class EmptyBaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements PrefetchListener {

    /**
     * Null until an attach with prefetch enabled, and reset to null on detach, so a later attach
     * builds a fresh listener.
     */
    private RecyclerViewPrefetchScrollListener prefetchScrollListener;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (isPrefetchEnabled()) {
            prefetchScrollListener = new RecyclerViewPrefetchScrollListener(this, this);
            recyclerView.addOnScrollListener(prefetchScrollListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (prefetchScrollListener != null) {
            recyclerView.removeOnScrollListener(prefetchScrollListener);
            prefetchScrollListener = null;
        }
    }
}
