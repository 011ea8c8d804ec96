/*
 * Shows a fanzone screen in two sections: a single banner image first, then a list of video
 * thumbnails. Callers feed each section separately through setStaticImageData and setVideosData,
 * which store the raw data under that section's key and notify it. processData then pulls the
 * banner map or the videos list out of that data and tags each item with its view type.
 * onCreateViewHolder picks a layout from that tag, and onBindViewHolder loads the matching image
 * URL into the holder with Glide, using rounded corners.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ironsource.sdk.utils.SDKUtils;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BilyonerFanzoneRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The section keys serve both as the builder keys in getOrderedSections and as the switch
     * labels in processData.
     */
    public static final int SECTION_BILYONER_STATIC_IMAGE = 0;
    public static final int SECTION_VIDEOS = 1;

    /**
     * These strings are written into each item's ItemViewType and read back in onCreateViewHolder,
     * so they must match getItemViewTypes.
     */
    public static final String STATIC_IMAGE_VIEW_TYPE = "StaticImage";
    public static final String VIDEO_VIEW_TYPE = "Video";

    public BilyonerFanzoneRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object data = getItemData(position);

        if (holder instanceof BilyonerStaticImageViewHolder) {
            BilyonerStaticImageViewHolder pholder = (BilyonerStaticImageViewHolder) holder;
            onBindBilyonerStaticImageVewHolder(pholder, data);
        } else if (holder instanceof BilyonerVideoViewHolder) {
            BilyonerVideoViewHolder pholder = (BilyonerVideoViewHolder) holder;
            onBindBilyonerVideoVewHolder(pholder, data);
        }
    }

    /**
     * Public and static, so it needs no adapter instance. It reads imageUrl from the item and
     * rounds the corners with a radius of 8 passed through dpToPx.
     */
    public static void onBindBilyonerStaticImageVewHolder(BilyonerStaticImageViewHolder holder, Object data) {
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("imageUrl", data)).apply(RequestOptions.bitmapTransform(new RoundedCorners(SDKUtils.dpToPx(8l)))).into(holder.thumb);
    }

    /**
     * Works like the banner binder but reads the videoImage key, so a video row shows a still
     * picture rather than playing anything.
     */
    public static void onBindBilyonerVideoVewHolder(BilyonerVideoViewHolder holder, Object data) {
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("videoImage", data)).apply(RequestOptions.bitmapTransform(new RoundedCorners(SDKUtils.dpToPx(8l)))).into(holder.thumb);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(STATIC_IMAGE_VIEW_TYPE, VIDEO_VIEW_TYPE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Predefined view types keep the holder from super. A string type that is neither known
        // value also returns that holder unchanged.
        if (!isPreDefinedViewWithViewType(viewType)) {
            String viewTypeString = getItemViewTypeStringWithViewType(viewType);
            switch (viewTypeString) {
                case STATIC_IMAGE_VIEW_TYPE:
                    view = inflater.inflate(LayoutResIds.recycler_row_bilyoner_fanzone_static_image, parent, false);
                    // Both layouts expose their image under the same id, prizesImageSimpleDrawee,
                    // so the lookup is identical for the two holder types.
                    ImageView img = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
                    vh = new BilyonerStaticImageViewHolder(view, img);
                    break;
                case VIDEO_VIEW_TYPE:
                    view = inflater.inflate(LayoutResIds.recycler_row_bilyoner_fanzone_video_item_2, parent, false);
                    img = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
                    vh = new BilyonerVideoViewHolder(view, img);
                    break;
            }
        }

        return vh;
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // The banner section is listed before the videos section, and both are built enabled.
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_BILYONER_STATIC_IMAGE).setEnabled(true).setName(STATIC_IMAGE_VIEW_TYPE).setTag(STATIC_IMAGE_VIEW_TYPE).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_VIDEOS).setEnabled(true).setName("Videos").setTag("Videos").build()
        );
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {

        if (data != null) {
            switch (sectionConfig.getKey()) {
                case SECTION_BILYONER_STATIC_IMAGE:
                    ItemMap imageContent = PrinerelDataUtils.getMap("banner", data);
                    if (imageContent != null && !imageContent.isEmpty()) {
                        // The tag is put on the map that getMap returned, and that same map
                        // becomes the row's data.
                        imageContent.put("ItemViewType", STATIC_IMAGE_VIEW_TYPE);
                        ItemList il = new ItemList();
                        il.add(imageContent);

                        return il;
                    }
                    break;
                case SECTION_VIDEOS:
                    ItemList videoList = PrinerelDataUtils.getList("videos", data);
                    if (videoList != null && !videoList.isEmpty()) {
                        ItemList _videos = new ItemList();

                        for (Object video : videoList) {
                            // Entries that are not maps are skipped, so a videos list of three
                            // with one non-map entry yields two rows.
                            if (video instanceof ItemMap) {
                                ItemMap videoMap = (ItemMap) video;
                                // This literal has the same value as VIDEO_VIEW_TYPE, which
                                // onCreateViewHolder switches on.
                                videoMap.put("ItemViewType", "Video");
                                _videos.add(videoMap);
                            }
                        }

                        return _videos;
                    }

            }

        }

        return null;
    }


    /**
     * Stores the data under the banner section key only, then notifies that section.
     */
    public void setStaticImageData(Object data) {
        setData(data, SECTION_BILYONER_STATIC_IMAGE);
        notifyDataSetChangedForSection(SECTION_BILYONER_STATIC_IMAGE);
    }

    /**
     * Stores the data under the videos section key only, then notifies that section.
     */
    public void setVideosData(Object data) {
        setData(data, SECTION_VIDEOS);
        notifyDataSetChangedForSection(SECTION_VIDEOS);
    }


    /**
     * Holder for the banner row; thumb receives the rounded banner image.
     */
    public static class BilyonerStaticImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public BilyonerStaticImageViewHolder(@NonNull View itemView, ImageView thumb) {
            super(itemView);
            this.thumb = thumb;
        }
    }

    public static class BilyonerVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public BilyonerVideoViewHolder(@NonNull View itemView, ImageView thumb) {
            super(itemView);
            this.thumb = thumb;
        }
    }

}
