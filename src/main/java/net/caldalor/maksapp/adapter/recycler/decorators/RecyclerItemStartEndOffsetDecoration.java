/*
 * Item decoration that adds a fixed horizontal offset to the left and right of each RecyclerView
 * item.
 */
package net.caldalor.maksapp.adapter.recycler.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Değerler pixel cinsinden gelir
 */
public class RecyclerItemStartEndOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public RecyclerItemStartEndOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels for the current screen
     * density.
     */
    public RecyclerItemStartEndOffsetDecoration(@NonNull Context context, int itemOffsetId) {
        this(context.getResources()
                .getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rect.set takes left, top, right and bottom, so the top and bottom offsets are zero. Two
        // side-by-side items with a 6 px offset end up 12 px apart.
        outRect.set(mItemOffset, 0, mItemOffset, 0);
    }
}
