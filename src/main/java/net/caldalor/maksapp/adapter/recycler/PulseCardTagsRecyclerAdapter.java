/*
 * Shows a card's category tags as a RecyclerView list of text rows. processData takes the
 * "card_category_tag" list from the raw data, onCreateViewHolder gives every non-predefined view
 * type a tag row, and onBindViewHolder writes each item's "name" into that row.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class PulseCardTagsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder>{

    public class PulseTagViewHolder extends RecyclerView.ViewHolder{

        public TextView pulseTagText;

        public PulseTagViewHolder(View itemView, TextView pulseTagText) {
            super(itemView);
            this.pulseTagText = pulseTagText;
        }
    }

    public PulseCardTagsRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... args) {
        super(viewHolder, args);
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... args) {
        // Ignores the section, the append flag and the extra args, so every section gets the same
        // list from the raw data.
        return PrinerelDataUtils.getList("card_category_tag",rawData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View child;
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        // Predefined view types keep the base adapter's holder; all other types are treated as tag
        // rows.
        if (!isPreDefinedViewWithViewType(viewType)) {
            child=inflater.inflate(LayoutResIds.recycler_row_pulse_tag,parent,false);
            TextView tagText=child.findViewById(ViewIds2.pulseTagTextView);
            viewHolder=new PulseTagViewHolder(child, tagText);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object itemData = getItemData(position);

        // Only tag holders are filled here; any other holder is bound only by the super call
        // above.
        if(holder instanceof PulseTagViewHolder){
            PulseTagViewHolder tagViewHolder=(PulseTagViewHolder) holder;
            tagViewHolder.pulseTagText.setText(PrinerelDataUtils.getString("name",itemData));
        }
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }
}
