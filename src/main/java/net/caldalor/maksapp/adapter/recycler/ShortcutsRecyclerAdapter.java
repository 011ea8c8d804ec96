/*
 * Lists shortcut titles in a RecyclerView. processData returns the raw "shortcuts" list only when
 * "is_visible" is true, onCreateViewHolder inflates a shortcut row for each non-predefined view
 * type, and onBindViewHolder writes each item's "title" into it.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class ShortcutsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RowViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }

    /**
     * Either a fragment or an activity can own the adapter; both constructors pass the extra args
     * on to the base class.
     */
    public ShortcutsRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    public ShortcutsRecyclerAdapter(FragmentActivity activity, Object... args) {
        super(activity, args);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Object itemData = getItemData(position);

        // Only row holders get a title; holders from the base class are bound only by the super
        // call.
        if(holder instanceof RowViewHolder) {
            RowViewHolder rowViewHolder=(RowViewHolder)holder;
            rowViewHolder.title.setText(PrinerelDataUtils.getString("title",itemData));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View child = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Predefined view types return the base adapter's holder unchanged.
        if (!isPreDefinedViewWithViewType(viewType)) {
            child = inflater.inflate(LayoutResIds.recycler_row_shortcuts, parent, false);
            TextView title = child.findViewById(ViewIds2.title);
            viewHolder = new RowViewHolder(child, title);
        }
        return viewHolder;
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... args) {
        ItemList processedData =null;
        // Unless "is_visible" reads as true, null is returned rather than an empty list; the
        // section, the append flag and the args play no part.
        if(PrinerelDataUtils.getBoolean("is_visible",rawData)){
            processedData = PrinerelDataUtils.getList("shortcuts", rawData);
        }
        return processedData;
    }
}
