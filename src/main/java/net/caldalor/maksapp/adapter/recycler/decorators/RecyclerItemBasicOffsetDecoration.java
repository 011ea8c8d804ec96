/*
 * Item decoration that pads all four sides of each RecyclerView item by one fixed offset.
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
public class RecyclerItemBasicOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public RecyclerItemBasicOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels for the current screen
     * density.
     */
    public RecyclerItemBasicOffsetDecoration(@NonNull Context context, int itemOffsetId) {
        this(context.getResources()
                .getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set. Neighbouring items each add their own offset, so
        // an 8 px offset leaves a 16 px gap between them.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
