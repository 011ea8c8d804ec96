/*
 * Tracks one selected adapter position and marks the matching row selected each time a holder is
 * bound. Position -1 means no row is selected.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSelectionRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.EmptyBaseRecyclerAdapter<T> {
    public static final int NO_SELECTED_POSITION = -1;
    protected int selectedPosition = -1;

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public boolean isSelectionEnabled() {
        // False by default; nothing in this class reads it.
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // Sets the selected flag on every bind, so recycled views do not keep the state of an
        // earlier row.
        holder.itemView.setSelected(position == getSelectedPosition());
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; rows already on screen keep their state until they are bound
        // again.
        this.selectedPosition = selectedPosition;
    }
}
