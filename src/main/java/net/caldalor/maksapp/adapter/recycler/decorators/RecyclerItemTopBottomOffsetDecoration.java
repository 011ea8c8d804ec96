/*
 * Item decoration that adds a fixed vertical offset above and below each RecyclerView item.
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
public class RecyclerItemTopBottomOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public RecyclerItemTopBottomOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels for the current screen
     * density.
     */
    public RecyclerItemTopBottomOffsetDecoration(@NonNull Context context, int itemOffsetId) {
        this(context.getResources()
                .getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The left and right offsets stay zero. Stacked items each contribute their offset, so a 4
        // px offset gives an 8 px gap between rows.
        outRect.set(0, mItemOffset, 0, mItemOffset);
    }
}
