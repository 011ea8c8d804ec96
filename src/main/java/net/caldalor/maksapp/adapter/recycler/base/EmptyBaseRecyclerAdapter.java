/*
 * Empty abstract adapter base adding nothing to RecyclerView.Adapter.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyBaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
}
