/*
 * Shows a list of bet writers, one row each with a circle-cropped avatar, a title and a headline
 * text read from the row map. onCreateViewHolder inflates the same row layout for every view type
 * the base class does not predefine, and onBindViewHolder fills that row's views. Ad zones are off
 * for these views, and writer rows alternate their background colours.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class BetWritersRecyclerAdapter extends PrinerelRecyclerAdapter {

    public BetWritersRecyclerAdapter(Fragment fragment, Object... initialData) {
        super(fragment, initialData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positionInAdapter) {
        super.onBindViewHolder(holder, positionInAdapter);

        Object rowData = getItemData(positionInAdapter);

        if (holder instanceof BetWriterViewHolder) {
            BetWriterViewHolder vh = (BetWriterViewHolder) holder;

            // The image path from the row is appended to a fixed media host; no placeholder or
            // error drawable is set for this avatar.
            String avatarUrl = "https://www.media.example" + PrinerelDataUtils.getString("image", rowData);
            Glide.with(holder.itemView)
                    .load(avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(vh.avatarView);

            vh.titleView.setText(PrinerelDataUtils.getString("title", rowData));
            vh.headlineView.setText(PrinerelDataUtils.getString("text", rowData));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = null;

        // There is only one row type here, so no type string is looked up: any non-predefined view
        // type gets the writer row.
        if (!isPreDefinedViewWithViewType(viewType)) {

            itemView = inflater.inflate(LayoutResIds.recycler_row_bet_writer, parent, false);
            ImageView avatarView = itemView.findViewById(ViewIds2.avatar);
            TextView titleView = itemView.findViewById(ViewIds2.title);
            TextView headlineView = itemView.findViewById(ViewIds2.headline);

            vh = new BetWriterViewHolder(itemView, avatarView, titleView, headlineView);
        }

        return vh;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String baseAdZone) {
        return false;
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> vhClass) {
        // Only writer rows alternate their background colours.
        return BetWriterViewHolder.class.equals(vhClass);
    }

    /**
     * Holds the row's avatar, title and headline views, found once when the holder is created.
     */
    public class BetWriterViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView titleView;
        public TextView headlineView;

        public BetWriterViewHolder(View itemView, ImageView avatarView, TextView titleView, TextView headlineView) {
            super(itemView);
            this.avatarView = avatarView;
            this.titleView = titleView;
            this.headlineView = headlineView;
        }
    }
}
