/*
 * Lists fan tokens as rows, each showing the token image and a buy label with its price, under one
 * banner header chosen at random. processData puts a header item at the front of the token list.
 * Every header view type builds the same banner holder, and binding that holder picks one of two
 * banner drawables. Token rows use a single layout for every non-predefined view type. The header
 * create and bind helpers are public and static and take an inflater or context rather than
 * adapter state.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BitexenFanTokensRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public static final String BITEXEN_GENERIC_HEADER_VIEW_TYPE = "HEADER_2";

    public BitexenFanTokensRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Uses an exact class match, so only token rows alternate backgrounds and the banner
        // header does not.
        return viewHolderClass.equals(RowViewHolder.class);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "teamId";
    }

    public static void onBindBitexenGenericHeaderViewHolder(@NonNull Context context, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BitexenGenerixHeaderViewHolder) {
            // Shows one of the two banners at random
            int[] bitexenBanners = new int[]{DrawableResources.ic_bitexen_banner_0, DrawableResources.ic_bitexen_banner_1};
            // A new Random and a fresh pick are made on every bind, so the banner can change
            // between the two images whenever the header is rebound, for example after scrolling
            // back to it.
            Random random = new Random();
            ((BitexenGenerixHeaderViewHolder) holder).bitexenBanner.setImageDrawable(ContextCompat.getDrawable(context, bitexenBanners[random.nextInt(bitexenBanners.length)]));
        }
    }

    /**
     * Takes no view type, so it always inflates the same banner layout and wraps its bitexenBanner
     * image view.
     */
    public static RecyclerView.ViewHolder onCreateBitexenGenericHeaderViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(LayoutResIds.recycler_header_bitexen_generic, parent, false);

        ImageView bitexenBanner = view.findViewById(ViewIds2.bitexenBanner);

        return new BitexenGenerixHeaderViewHolder(view, bitexenBanner);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof BitexenGenerixHeaderViewHolder) {
            onBindBitexenGenericHeaderViewHolder(getContext(), holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String stringViewType) {
        // Ignores viewType and stringViewType and never calls super, so every header item gets the
        // banner holder whatever its type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return onCreateBitexenGenericHeaderViewHolder(inflater, parent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (!isPreDefinedViewWithViewType(viewType)) {
            view = inflater.inflate(LayoutResIds.recycler_row_bitexen_fan_token, parent, false);

            // The view found under the icon id becomes the holder's tokenImage, which the bind
            // step loads the token picture into.
            ImageView icon = view.findViewById(ViewIds2.icon);
            TextView buyNow = view.findViewById(ViewIds2.buyNow);

            vh = new RowViewHolder(view, icon, buyNow);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object data = getItemData(position);

        if (holder instanceof RowViewHolder) {
            RowViewHolder pholder = (RowViewHolder) holder;

            com.bumptech.glide.Glide.with(pholder.itemView).load(PrinerelDataUtils.getString("tokenImage", data)).into(pholder.tokenImage);

            // Example: a tokenPrice of 12.5 gives the label SATIN AL (12.5₺). The price string is
            // inserted exactly as it comes.
            pholder.buyNow.setText("SATIN AL (" + PrinerelDataUtils.getString("tokenPrice", data) + "₺)");
        }
    }


    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList fanTokens = PrinerelDataUtils.getList(null, data);

        // When getList gives null, null is returned and no header is added.
        if (fanTokens != null) {
            Map genericBitexenBannerHeaderMap = new HashMap();
            genericBitexenBannerHeaderMap.put("ItemViewType", "HEADER_0");

            // The header is inserted at index 0 of the list that getList returned, so it sits
            // above every token. It is tagged HEADER_0 and wrapped with ItemWrapper.
            fanTokens.add(0, ItemWrapper.wrap(ItemMap.from(genericBitexenBannerHeaderMap)));
        }

        return fanTokens;
    }

    /**
     * Row holder for one token, holding its image view and the buy-label text view.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public ImageView tokenImage;
        public TextView buyNow;

        public RowViewHolder(@NonNull View itemView, ImageView tokenImage, TextView buyNow) {
            super(itemView);
            this.tokenImage = tokenImage;
            this.buyNow = buyNow;
        }
    }

    public static class BitexenGenerixHeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView bitexenBanner;

        public BitexenGenerixHeaderViewHolder(@NonNull View itemView, ImageView bitexenBanner) {
            super(itemView);
            this.bitexenBanner = bitexenBanner;
        }
    }
}
