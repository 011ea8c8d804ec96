/*
 * Shows a response's items as a list of single-image thumbnail rows. processData returns the list
 * stored under "data" in the incoming values as the adapter's items, and items of unknown sections
 * compare by "cid". The base builds holders for predefined view types; every other type gets the
 * thumbnail layout, and binding loads each item's "card_media_circle" URL with Glide.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class ThumbnailsRecyclerAdapter extends BasePulseDetailFragmentAdapter {

    public ThumbnailsRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "cid";
    }

    @Override
    public ItemList processData(Object values, SectionConfig sectionConfig, boolean append, Object... params) {
        // Only the "data" list of the values is used. The section config, the append flag and the
        // extra params have no effect.
        return PrinerelDataUtils.getList("data", values);
    }

    public static class PulseThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public PulseThumbnailViewHolder(@NonNull View viewItem, ImageView thumb) {
            super(viewItem);

            this.thumb = thumb;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object item = getItemData(position);

        if (holder instanceof PulseThumbnailViewHolder) {
            PulseThumbnailViewHolder thumbnailViewHolder = (PulseThumbnailViewHolder) holder;

            String thumbnailCircleUrl = PrinerelDataUtils.getString("card_media_circle", item);
            // A null or empty URL clears the drawable, so a recycled holder does not keep showing
            // the previous item's image.
            if (thumbnailCircleUrl != null && !thumbnailCircleUrl.isEmpty()) {
                Glide.with(getContext()).load(thumbnailCircleUrl).into(thumbnailViewHolder.thumb);
            } else {
                thumbnailViewHolder.thumb.setImageDrawable(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Holders the base built for predefined view types are returned unchanged. Every other
        // view type gets the thumbnail layout.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = inflater.inflate(LayoutResIds.recycler_view_pulse_thumbnail, viewGroup, false);
            ImageView thumb = view.findViewById(ViewIds2.thumb);
            return new PulseThumbnailViewHolder(view, thumb);
        }
        return viewHolder;
    }

}
