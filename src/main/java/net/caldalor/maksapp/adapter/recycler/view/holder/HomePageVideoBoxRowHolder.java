/*
 * Shows a list of video tiles, each with a thumbnail and a title, inside a nested RecyclerView on
 * a home page row. setRecyclerViewData creates the adapter on its first call when the context is a
 * FragmentActivity, and on later calls reuses it and redraws. The adapter passes the response's
 * "data" list through unchanged, gives every non-predefined row one layout, and binds each row by
 * loading "thumbnail" with Glide and showing "title" as text.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class HomePageVideoBoxRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * Dereferenced without a null check in setRecyclerViewData, so it must be set before data
     * arrives.
     */
    private RecyclerView recyclerView;
    private SectionConfig section;

    public HomePageVideoBoxRowHolder(View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;

    }

    public Context getContext() {
        return context;
    }

    /**
     * A newly attached adapter lays itself out, so only the reuse path needs notifyDataSetChanged.
     * If the context is not a FragmentActivity, the data is dropped.
     */
    public void setRecyclerViewData(Object bundle) {
        if (recyclerView.getAdapter() instanceof VideoBoxRecyclerAdapter) {
            VideoBoxRecyclerAdapter adapter = (VideoBoxRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(bundle);
            adapter.notifyDataSetChanged();
        } else {
            if (context instanceof FragmentActivity) {
                VideoBoxRecyclerAdapter adapter = new VideoBoxRecyclerAdapter((FragmentActivity) context);
                adapter.setData(bundle);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Keeps the thumbnail and title views found once at creation, so binding does not search the
     * layout again.
     */
    public static class VideoBoxViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailImageView;
        public TextView titleTextView;

        public VideoBoxViewHolder(View itemView, ImageView thumbnailImageView, TextView titleTextView) {
            super(itemView);
            this.thumbnailImageView = thumbnailImageView;
            this.titleTextView = titleTextView;
        }
    }

    public class VideoBoxRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public VideoBoxRecyclerAdapter(FragmentActivity activity, Object... objects) {
            super(activity, objects);
        }

        @Override
        public ItemList processData(Object responseObject, SectionConfig config, boolean append, Object... objects) {
            // No filtering or tagging is done, so every element of "data" becomes a row in the one
            // layout.
            return PrinerelDataUtils.getList("data", responseObject);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View v;

            // Every custom view type shares the single video tile layout, while predefined types
            // keep the base class holder.
            if (!isPreDefinedViewWithViewType(viewType)) {
                v = inflater.inflate(LayoutResIds.recycler_row_home_page_video_box_item, parent, false);
                ImageView imageView = v.findViewById(ViewIds2.prizesImageSimpleDrawee);
                TextView titleTextView = v.findViewById(ViewIds2.title);
                vh = new VideoBoxViewHolder(v, imageView, titleTextView);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object mdl = getItemData(position);

            if (holder instanceof VideoBoxViewHolder) {
                VideoBoxViewHolder h = (VideoBoxViewHolder) holder;

                String thumbnail = PrinerelDataUtils.getString("thumbnail", mdl);
                // Glide.with(itemView) ties the image request to the lifecycle of the screen that
                // contains the row.
                Glide.with(holder.itemView).load(thumbnail).into(h.thumbnailImageView);

                String title = PrinerelDataUtils.getString("title", mdl);
                h.titleTextView.setText(title);
            }
        }
    }
}
