/*
 * Drives a strip of story cards inside a nested RecyclerView on a home page row. The constructor
 * attaches the adapter, and setHomepagePulseStoriesData hands it the response. The adapter turns
 * every map in the "data" list into a row tagged by its "card_type". Sponsored cards show their
 * image as it is. Image cards show a circle-cropped image and paint a coloured border onto the row
 * background. The static getHolderContext gives the adapter access to the outer holder's context,
 * which it uses to convert the border width from dp to pixels.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ThemeHelper;
import unnamed.ViewIds2;

public class HomePagePulseStoriesRowHolder extends RecyclerView.ViewHolder {

    /**
     * Must be a FragmentActivity for the cast in initRecyclerView, and getHolderContext reads its
     * resources when it sizes the border.
     */
    private Context context;
    private RecyclerView recyclerView;
    private SectionConfig section;

    public HomePagePulseStoriesRowHolder(@NonNull View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;
        initRecyclerView();
    }

    private void initRecyclerView() {

        // Leaves an adapter of this type in place if one is already attached, so data loaded
        // earlier survives a rebuilt holder.
        if (recyclerView != null && !(recyclerView.getAdapter() instanceof HomePagePulseStoriesRecyclerAdapter)) {
            recyclerView.setAdapter(new HomePagePulseStoriesRecyclerAdapter((FragmentActivity) context));
        }
    }

    public void setHomepagePulseStoriesData(Object response) {
        if (recyclerView != null) {
            HomePagePulseStoriesRecyclerAdapter adapter = (HomePagePulseStoriesRecyclerAdapter) recyclerView.getAdapter();

            if (adapter != null) {
                adapter.setPulseStoriesData(response);
            }
        }
    }

    /**
     * A single data source. processData ignores the section config and builds every row from the
     * "data" list of the last response.
     */
    public class HomePagePulseStoriesRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public HomePagePulseStoriesRecyclerAdapter(FragmentActivity activity, Object... objects) {
            super(activity, objects);
        }

        @Override
        public ItemList processData(Object responseObject, SectionConfig config, boolean append, Object... objects) {
            ItemList list = PrinerelDataUtils.getList("data", responseObject);

            int size = list.size();
            ItemList rowData = null;

            for (int i = 0; i < size; i++) {
                Object obj = list.get(i);
                if (obj instanceof ItemMap) {
                    ItemMap mapData = (ItemMap) obj;
                    // A map with no "card_type" counts as "image", so untyped cards still get the
                    // circle-cropped layout.
                    String cardType = PrinerelDataUtils.getStringOr("card_type", obj, "image"); // default value is image

                    switch (cardType) {
                        case "sponsored": {
                            mapData.put("ItemViewType", "sponsored");
                            break;
                        }

                        case "image": {
                            mapData.put("ItemViewType", "image");
                            break;
                        }
                    }

                    if (rowData == null) {
                        rowData = new ItemList();
                    }

                    rowData.add(mapData);
                }
            }

            return rowData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View v;

            // Predefined types keep the holder made by the base class. The two custom types each
            // inflate their own layout and look up a different image view id.
            if (!isPreDefinedViewWithViewType(viewType)) {
                switch (getItemViewTypeStringWithViewType(viewType)) {
                    case "sponsored": {
                        v = inflater.inflate(LayoutResIds.recycler_row_home_page_pulse_sponsored_item, parent, false);
                        ImageView imageView = v.findViewById(ViewIds2.sponsoredImageView);
                        vh = new PulseStorySponsoredViewHolder(v, imageView);
                        break;
                    }

                    case "image": {
                        v = inflater.inflate(LayoutResIds.recycler_row_home_page_pulse_image_item, parent, false);
                        ImageView imageView = v.findViewById(ViewIds2.imageView);
                        vh = new PulseStoryImageViewHolder(v, imageView);
                        break;
                    }
                }
            }

            return vh;
        }

        @Override
        public List<Object> getItemViewTypes() {
            // Must match the tags written in processData and the cases in onCreateViewHolder.
            return Arrays.asList((Object) "sponsored", (Object) "image");
        }

        /**
         * Replaces the whole data set and redraws all rows.
         */
        public void setPulseStoriesData(Object messagesResponse) {
            setData(messagesResponse);
            notifyDataSetChanged();
        }

        /**
         * Sponsored rows only load "card_media". Image rows also pick a border colour, using a
         * fixed dark colour when ThemeHelper reports the item's theme key as enabled and the
         * item's own "card_colour" otherwise.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object object = getItemData(position);

            if (holder instanceof PulseStorySponsoredViewHolder) {
                PulseStorySponsoredViewHolder h = (PulseStorySponsoredViewHolder) holder;
                String imageUrl = PrinerelDataUtils.getString("card_media", object);
                Glide.with(getContext()).load(imageUrl).into(h.sponsoredImageView);
            } else if (holder instanceof PulseStoryImageViewHolder) {
                PulseStoryImageViewHolder h = (PulseStoryImageViewHolder) holder;
                String cardColour = null;

                ThemeHelper themeHelper = ThemeHelper.getInstance();
                if (themeHelper.isEnabled(PrinerelDataUtils.getString(themeHelper.getKey(), object))) {
                    cardColour = "#393939";
                } else {
                    cardColour = PrinerelDataUtils.getString("card_colour", object);
                }

                // An empty colour leaves the existing border alone. A non-empty one must be in a
                // form Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                if (!cardColour.isEmpty()) {
                    Drawable background = h.itemView.getBackground();

                    // Only a GradientDrawable background gets the stroke. The 3 dp width is
                    // converted with the display density, so at density 2.0 it becomes 6 pixels.
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getHolderContext(HomePagePulseStoriesRowHolder.this).getResources().getDisplayMetrics()), Color.parseColor(cardColour));
                    }
                }

                // circleCrop makes Glide crop the loaded image into a circle before it is placed
                // in the holder's image view.
                String imageUrl = PrinerelDataUtils.getString("card_media", object);
                ((RequestBuilder) Glide.with(getContext()).load(imageUrl).circleCrop()).into(h.imageView);
            }
        }

        /**
         * Holds only the image view found with sponsoredImageView in the sponsored layout.
         */
        public static class PulseStorySponsoredViewHolder extends RecyclerView.ViewHolder {
            public ImageView sponsoredImageView;

            public PulseStorySponsoredViewHolder(@NonNull View itemView, ImageView sponsoredImageView) {
                super(itemView);
                this.sponsoredImageView = sponsoredImageView;
            }
        }

        public static class PulseStoryImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public PulseStoryImageViewHolder(@NonNull View itemView, ImageView imageView) {
                super(itemView);
                this.imageView = imageView;
            }
        }
    }

    /**
     * Static accessor that lets code holding only a holder instance reach that holder's private
     * context.
     */
    public static Context getHolderContext(HomePagePulseStoriesRowHolder holder) {
        return holder.context;
    }
}
