/*
 * Binds each row through the parent adapter chain, then may paint rows other than predefined ones
 * in one of two background colours chosen by position parity. Striping is off until a subclass
 * overrides alternateBackgroundColors for a view-holder class. The two colour hooks can then swap
 * the default colour resources per class and position.
 */
package net.caldalor.maksapp.adapter.recycler.dedicated;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.caldalor.maksapp.adapter.recycler.transparent.TransparentRecyclerAdapter;

import unnamed.ColorResources;
import unnamed.ResourceHelper;

public abstract class ItemViewDecoratorRecyclerAdapter<T extends RecyclerView.ViewHolder> extends TransparentRecyclerAdapter<T> {

    public ItemViewDecoratorRecyclerAdapter(final Fragment fragment, final Object... args) {

        super(fragment, args);
    }

    public ItemViewDecoratorRecyclerAdapter(final RecyclerView.ViewHolder viewHolder, final Object... args) {

        super(viewHolder, args);
    }

    public ItemViewDecoratorRecyclerAdapter(final FragmentActivity activity, final Object... args) {

        super(activity, args);
    }

    @Override
    public void onBindViewHolder(@NonNull final T viewHolder, final int position, @NonNull final List<Object> payloads) {

        super.onBindViewHolder(viewHolder, position, payloads);

        // Positions reported here by the parent keep the background their layout gave them, and no
        // striping is applied.
        if (isPreDefinedViewWithViewPosition(position)) {

            return;
        }

        if (alternateBackgroundColors(viewHolder.getClass())) {

            int bgColor;

            // Parity uses the raw adapter position, so predefined rows still count: position 0
            // gets the first colour and position 3 gets the second.
            if (position % 2 == 0) {

                bgColor = firstAlternatingBackgroundColor(viewHolder.getClass(), position);
            }
            else {

                bgColor = secondAlternatingBackgroundColor(viewHolder.getClass(), position);
            }

            // The hooks return colour resource ids, not colour values; ResourceHelper resolves
            // them with a null theme.
            viewHolder.itemView.setBackgroundColor(ResourceHelper.getInstance().getColor(bgColor, null));
        }
    }

    public boolean alternateBackgroundColors(final Class<? extends RecyclerView.ViewHolder> viewHolderType) {

        return false;
    }

    public int firstAlternatingBackgroundColor(final Class<? extends RecyclerView.ViewHolder> viewHolderType, final int pos) {

        return ColorResources.recycler_row_bg_color;
    }

    public int secondAlternatingBackgroundColor(final Class<? extends RecyclerView.ViewHolder> viewHolderType, final int pos) {

        return ColorResources.recycler_row_bg_alternate_color;
    }
}
