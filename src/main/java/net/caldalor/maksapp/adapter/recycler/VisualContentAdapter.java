/*
 * Shows visual-content rows, each with a thumbnail, an optional photo or video type icon, a title
 * and a headline, on top of the base adapter's predefined views. processAdapterParams reads the
 * content type from the first adapter parameter, and onBindViewHolder uses it to choose the same
 * type icon for every row. onCreateViewHolder picks one of two row layouts, depending on whether
 * the adapter sits under Euro2024TabLayoutFragment, and wraps the looked-up views in a
 * RowViewHolder for the binder to fill.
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
import net.caldalor.maksapp.fragment.front.tablayout.Euro2024TabLayoutFragment;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class VisualContentAdapter extends PrinerelRecyclerAdapter {

    /**
     * Index within the adapter params of the value that holds the content type.
     */
    private final static int VISUAL_CONTENT_TYPE_PARAM_ORDER = 0;
    /**
     * Stays 0 until a String parameter sets it, so by default every row shows the photo icon.
     */
    private int visualContentType;

    public VisualContentAdapter(Fragment parentFragment, Object... params) {
        super(parentFragment, params);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }

    public int getVisualContentType() {
        return visualContentType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        // Predefined positions are fully handled by super, so only content rows read item data.
        if (!isPreDefinedViewWithViewPosition(position)) {

            Object data = getItemData(position);

            if (holder instanceof RowViewHolder) {
                RowViewHolder rowViewHolder = (RowViewHolder) holder;

                // The "icon" field of the item is the thumbnail source, not the type icon below;
                // the Glide request is tied to the row view.
                Glide.with(rowViewHolder.itemView).load(PrinerelDataUtils.getString("icon", data)).into(rowViewHolder.thumb);

                // 0: photo content, 1: video content, anything else: no type icon
                switch (visualContentType) {
                    case 1:
                        rowViewHolder.icon.setImageResource(DrawableResources.ic_visual_content_video_type);
                        rowViewHolder.icon.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        rowViewHolder.icon.setImageResource(DrawableResources.ic_visual_content_photo_type);
                        rowViewHolder.icon.setVisibility(View.VISIBLE);
                        break;
                    // Both hiding and clearing are needed because holders are recycled, and a row
                    // reused from a photo or video list would otherwise keep the old icon.
                    default:
                        rowViewHolder.icon.setVisibility(View.GONE);
                        rowViewHolder.icon.setImageDrawable(null);
                        break;
                }

                rowViewHolder.title.setText(PrinerelDataUtils.getString("title", data));
                rowViewHolder.headline.setText(PrinerelDataUtils.getString("headline", data));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {

            View view;
            Class<? extends Fragment> tabLayoutClass = Euro2024TabLayoutFragment.class;

            // The Euro 2024 tab gets its own row layout, so both layouts must contain the four
            // view ids looked up below, or the binder will call methods on null views.
            if (isUnderParentFragment(tabLayoutClass)) {
                view = inflater.inflate(LayoutResIds.recycler_row_euro_2024_visual_content, parent, false);
            } else {
                view = inflater.inflate(LayoutResIds.recycler_row_visual_content, parent, false);
            }

            ImageView thumb = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
            ImageView icon = view.findViewById(ViewIds2.icon);
            TextView title = view.findViewById(ViewIds2.title);
            TextView headline = view.findViewById(ViewIds2.headline);

            viewHolder = new RowViewHolder(view, thumb, icon, title, headline);
        }
        return viewHolder;
    }

    @Override
    public void processAdapterParams(Object... objectParams) {
        super.processAdapterParams(objectParams);

        // A null or empty params array leaves the current type unchanged.
        if (objectParams != null && objectParams.length > 0) {

            Object visualContentTypeObj = objectParams[VISUAL_CONTENT_TYPE_PARAM_ORDER];

            if (visualContentTypeObj instanceof String) {
                // For example, "1" gives 1 and the video icon. A non-numeric string throws
                // NumberFormatException, and a non-String value such as an Integer is ignored.
                visualContentType = Integer.parseInt((String) visualContentTypeObj);
            }
        }
    }

    /**
     * Holds the row's views, looked up once at creation, so binding does not search the view tree
     * again.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public ImageView icon;
        public TextView title;
        public TextView headline;

        public RowViewHolder(View itemView, ImageView thumbImageView, ImageView iconImageView, TextView titleTextView, TextView headlineTextView) {
            super(itemView);

            this.thumb = thumbImageView;
            this.icon = iconImageView;
            this.title = titleTextView;
            this.headline = headlineTextView;
        }
    }

}
