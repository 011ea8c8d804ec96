/*
 * Hosts a nested RecyclerView on a home page row and fills it with one optional banner image
 * followed by a list of videos. The constructor installs a two-section adapter, and callers then
 * push the image response and the videos response separately through the two setters, each of
 * which reloads only its own section key. The adapter tags each item map with an "ItemViewType"
 * string, builds view holders from that string, and hands binding to the holder classes and static
 * bind helpers of BilyonerFanzoneRecyclerAdapter.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.BilyonerFanzoneRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class HomePageBilyonerVideoBoxRowHolder extends RecyclerView.ViewHolder {

    /**
     * Must be a FragmentActivity, because initRecyclerView casts it when it builds the adapter.
     */
    private Context context;
    /**
     * The inner list that this row drives; every method checks it for null before using it.
     */
    private RecyclerView recyclerView;
    private SectionConfig section;

    public HomePageBilyonerVideoBoxRowHolder(@NonNull View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;
        initRecyclerView();
    }

    /**
     * Keeps an adapter of this type that is already attached, so rebuilding the holder around the
     * same RecyclerView does not throw away data loaded earlier.
     */
    private void initRecyclerView() {

        if (recyclerView != null && !(recyclerView.getAdapter() instanceof BilyonerVideoBoxRecyclerAdapter)) {
            recyclerView.setAdapter(new BilyonerVideoBoxRecyclerAdapter((FragmentActivity) context));
        }
    }

    /**
     * The cast holds because initRecyclerView attached this adapter type whenever the RecyclerView
     * was non-null.
     */
    public void setHomepageBilyonerVideoBoxStaticImageData(Object response) {
        if (recyclerView != null) {
            BilyonerVideoBoxRecyclerAdapter adapter = (BilyonerVideoBoxRecyclerAdapter) recyclerView.getAdapter();

            if (adapter != null) {
                adapter.setStaticImageData(response);
            }
        }
    }

    /**
     * Same path as the static image setter, but the response reaches section key 1, which reads
     * the "videos" list.
     */
    public void setHomepageBilyonerVideoBoxVideosData(Object response) {
        if (recyclerView != null) {
            BilyonerVideoBoxRecyclerAdapter adapter = (BilyonerVideoBoxRecyclerAdapter) recyclerView.getAdapter();

            if (adapter != null) {
                adapter.setVideosData(response);
            }
        }
    }

    /**
     * Two sections: key 0 holds at most one static image item and key 1 holds the video items,
     * each marked with the view type string that onCreateViewHolder switches on.
     */
    public class BilyonerVideoBoxRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public BilyonerVideoBoxRecyclerAdapter(FragmentActivity activity, Object... objects) {
            super(activity, objects);
        }

        /**
         * Keys 0 and 1 are the values that processData switches on and that setStaticImageData and
         * setVideosData pass to setData, so all three must change together.
         */
        @Override
        public List<SectionConfig> getOrderedSections() {
            SectionConfig.SectionConfigBuilder builder0 = new SectionConfig.SectionConfigBuilder(0);
            builder0.setHeaderVisible(true);
            SectionConfig.SectionConfigBuilder builder1 = new SectionConfig.SectionConfigBuilder(1);
            builder1.setHeaderVisible(true);
            return Arrays.asList(builder0.build(), builder1.build());
        }

        /**
         * Returns null when the response is null, when the needed map or list is missing or empty,
         * or when the key is unknown. Otherwise it returns a new list of the response's own maps,
         * each tagged with "ItemViewType".
         */
        @Override
        public ItemList processData(Object responseObject, SectionConfig config, final boolean append, Object... objects) {

            if (responseObject != null) {
                switch (config.getKey()) {
                    case 0: {
                        // The banner becomes a single-row section; an empty map is treated like a
                        // missing one and yields no row.
                        ItemMap mapData = PrinerelDataUtils.getMap("bannerMini", responseObject);

                        if (mapData != null && !mapData.isEmpty()) {
                            mapData.put("ItemViewType", "StaticImage");
                            ItemList rowData = new ItemList();
                            rowData.add(mapData);
                            return rowData;
                        }
                        break;
                    }
                    case 1: {
                        // Example: a "videos" list holding three maps and one plain string gives
                        // three "Video" rows, and the string is skipped.
                        ItemList list = PrinerelDataUtils.getList("videos", responseObject);

                        if (list != null && !list.isEmpty()) {
                            ItemList rowData = new ItemList();

                            for (Object obj : list) {
                                if (obj instanceof ItemMap) {
                                    ItemMap mapData = (ItemMap) obj;
                                    // Writes into the map from the response itself, so the tag is
                                    // visible to anything else that holds the same response.
                                    mapData.put("ItemViewType", "Video");
                                    rowData.add(mapData);
                                }
                            }

                            return rowData;
                        }
                        break;
                    }
                }
            }

            return null;
        }

        @Override
        public List<Object> getItemViewTypes() {
            // These strings must match the "ItemViewType" values set in processData and the cases
            // in onCreateViewHolder.
            return Arrays.asList((Object) "StaticImage", (Object) "Video");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The base class creates holders for its predefined view types, and that holder is
            // returned unchanged when none of the cases below apply.
            RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View v;

            if (!isPreDefinedViewWithViewType(viewType)) {
                switch (getItemViewTypeStringWithViewType(viewType)) {
                    case "StaticImage": {
                        v = inflater.inflate(LayoutResIds.recycler_row_home_page_bilyoner_video_box_static_image, parent, false);
                        // Both layouts are expected to contain the prizesImageSimpleDrawee view,
                        // which is handed to the holder as its image.
                        ImageView imageView = v.findViewById(ViewIds2.prizesImageSimpleDrawee);
                        vh = new BilyonerFanzoneRecyclerAdapter.BilyonerStaticImageViewHolder(v, imageView);
                        break;
                    }
                    case "Video": {
                        v = inflater.inflate(LayoutResIds.recycler_row_bilyoner_homepage_video_item, parent, false);
                        ImageView imageView = v.findViewById(ViewIds2.prizesImageSimpleDrawee);
                        vh = new BilyonerFanzoneRecyclerAdapter.BilyonerVideoViewHolder(v, imageView);
                        break;
                    }
                }
            }

            return vh;
        }

        /**
         * Reloads only section key 0 and then redraws the whole list, so loaded video rows stay in
         * place.
         */
        public void setStaticImageData(Object response) {
            setData(response, 0);
            notifyDataSetChanged();
        }

        public void setVideosData(Object response) {
            setData(response, 1);
            notifyDataSetChanged();
        }

        /**
         * The base class binds first, and then the holder's class decides which
         * BilyonerFanzoneRecyclerAdapter helper fills it with the row's map.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object object = getItemData(position);

            if (holder instanceof BilyonerFanzoneRecyclerAdapter.BilyonerStaticImageViewHolder) {
                BilyonerFanzoneRecyclerAdapter.onBindBilyonerStaticImageVewHolder((BilyonerFanzoneRecyclerAdapter.BilyonerStaticImageViewHolder) holder, object);
            } else if (holder instanceof BilyonerFanzoneRecyclerAdapter.BilyonerVideoViewHolder) {
                BilyonerFanzoneRecyclerAdapter.onBindBilyonerVideoVewHolder((BilyonerFanzoneRecyclerAdapter.BilyonerVideoViewHolder) holder, object);
            }
        }
    }
}
