/*
 * Marks the bound item view as selected when its position equals the stored selected position;
 * setSelectedPosition does not notify the adapter, so views change only when rebound.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that marks the item view at the selected position as selected.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseSelectionRecyclerAdapter<T extends RecyclerView.ViewHolder> extends EmptyBaseRecyclerAdapter<T> {

	/**
	 * No adapter position is negative, so no item matches this value.
	 */
	public static final int NO_SELECTED_POSITION = -1;
	protected int selectedPosition;

	public BaseSelectionRecyclerAdapter() {
		selectedPosition = NO_SELECTED_POSITION;
	}

	public boolean isSelectionEnabled() {
		return false;
	}

	@Override
	public void onBindViewHolder(@NonNull T viewHolder, int position) {
		// Goes through getSelectedPosition, so an override of that getter decides which item is
		// marked.
		viewHolder.itemView.setSelected(position == getSelectedPosition());
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
