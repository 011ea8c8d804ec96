/*
 * Shows a ranked list of players with a photo, a name and a total count, using one layout for the
 * first four rows and another for the rest. getItemViewType picks the layout by position.
 * onCreateViewHolder inflates the matching layout and wraps its views in a
 * MostFrequentlyUsedViewHolder. onBindViewHolder fills that holder from the item data. Both
 * methods call the base class first and only replace or extend its result for positions and types
 * the base class does not treat as predefined. New data enters through setMostFrequentlyUsedData,
 * which stores it and then refreshes the unknown section.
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

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class FirstElevenMostFrequentlyUsedRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public static final String VERTICAL_ITEM_VIEW_TYPE = "vertical";
    public static final String HORIZONTAL_ITEM_VIEW_TYPE = "horizontal";
    /**
     * Count of leading rows that use the vertical layout, so positions 0 to 3 are vertical and
     * positions from 4 onward are horizontal.
     */
    private static final Integer NUMBER_OF_VERTICAL_ITEMS = 4;

    public FirstElevenMostFrequentlyUsedRecyclerAdapter(Fragment fragment, Object... forwardConfig) {
        super(fragment, forwardConfig);
    }

    @Override
    public int getItemViewType(int position) {
            // The leading items use the vertical layout, the rest the horizontal one
            if(position < NUMBER_OF_VERTICAL_ITEMS){
                // The type name becomes its index in getItemViewTypes, so position 2 yields 0 and
                // position 7 yields 1.
                return getItemViewTypes().indexOf(VERTICAL_ITEM_VIEW_TYPE);
            }
            else {
                return getItemViewTypes().indexOf(HORIZONTAL_ITEM_VIEW_TYPE);
            }
    }

    @Override
    public List<String> getItemViewTypes() {
        // The order of this list fixes the integer view types, vertical being 0 and horizontal 1,
        // so reordering it changes which layout each number maps to.
        return Arrays.asList(VERTICAL_ITEM_VIEW_TYPE, HORIZONTAL_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Positions the base class reports as predefined views keep whatever the base class bound
        // to them.
        if (!isPreDefinedViewWithViewPosition(position)) {
            Object itemData = getItemData(position);

            if(holder instanceof MostFrequentlyUsedViewHolder){
                MostFrequentlyUsedViewHolder viewHolder = (MostFrequentlyUsedViewHolder) holder;
                // The rank is one-based: position 0 shows "1" and position 10 shows "11".
                MostFrequentlyUsedViewHolder.getOrder(viewHolder).setText(String.valueOf(position + 1));
                String playerImageUrl = PrinerelDataUtils.getString("playerImage", itemData);
                if (playerImageUrl != null && !playerImageUrl.isEmpty()) {
                    com.bumptech.glide.Glide.with(holder.itemView).load(playerImageUrl).into(MostFrequentlyUsedViewHolder.getPlayerPhoto(viewHolder));
                }
                else {
                    // Without a URL the photo is cleared, so a recycled row does not keep the
                    // previous player's image.
                    MostFrequentlyUsedViewHolder.getPlayerPhoto(viewHolder).setImageDrawable(null);
                }
                MostFrequentlyUsedViewHolder.getPlayerName(viewHolder).setText(PrinerelDataUtils.getString("playerName", itemData));
                // The count is read as an int and shown as plain decimal text.
                MostFrequentlyUsedViewHolder.getTotal(viewHolder).setText(String.valueOf(PrinerelDataUtils.getInt("totalCount", itemData)));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Integer.MIN_VALUE marks that no layout matched, and in that case the holder from the
        // base class is returned unchanged.
        int layoutResId = Integer.MIN_VALUE;

        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case VERTICAL_ITEM_VIEW_TYPE:
                    layoutResId = LayoutResIds.recycler_view_first_elven_most_frequently_used_vertical;
                    break;
                case HORIZONTAL_ITEM_VIEW_TYPE:
                    layoutResId = LayoutResIds.recycler_view_first_elven_most_frequently_used_horizontal;
                    break;
            }
            if (layoutResId != Integer.MIN_VALUE) {
                view = layoutInflater.inflate(layoutResId, parent, false);
                // Both layouts need views with these four ids, because the same holder and the
                // same binding code serve either type.
                TextView order = view.findViewById(ViewIds2.order);
                ImageView playerPhoto = view.findViewById(ViewIds2.playerPhoto);
                TextView playerName = view.findViewById(ViewIds2.playerName);
                TextView total = view.findViewById(ViewIds2.total);

                viewHolder = new MostFrequentlyUsedViewHolder(view, order, playerPhoto, playerName, total);
            }
        }

        return viewHolder;
    }

    /**
     * The data is stored first, so the refresh of the unknown section that follows reads the new
     * items.
     */
    public void setMostFrequentlyUsedData(Object data) {
        setData(data);
        notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
    }

    /**
     * Keeps references to the row's views, which are found once at creation and reused on every
     * bind.
     */
    public static class MostFrequentlyUsedViewHolder extends RecyclerView.ViewHolder{
        public TextView orderView;
        public ImageView playerPhoto;
        public TextView playerName;
        public TextView total;

        public MostFrequentlyUsedViewHolder(@NonNull View itemView, TextView order, ImageView playerPhoto, TextView playerName, TextView total) {
            super(itemView);
            this.orderView = order;
            this.playerPhoto = playerPhoto;
            this.playerName = playerName;
            this.total = total;
        }

        /**
         * These static accessors return the same fields that are also public on the holder.
         */
        public static TextView getOrder(MostFrequentlyUsedViewHolder holder) {
            return holder.orderView;
        }

        public static ImageView getPlayerPhoto(MostFrequentlyUsedViewHolder holder) {
            return holder.playerPhoto;
        }

        public static TextView getPlayerName(MostFrequentlyUsedViewHolder holder) {
            return holder.playerName;
        }

        public static TextView getTotal(MostFrequentlyUsedViewHolder holder) {
            return holder.total;
        }
    }
}
