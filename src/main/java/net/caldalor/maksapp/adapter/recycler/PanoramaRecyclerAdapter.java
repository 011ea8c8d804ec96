/*
 * Shows a ranked list of players, each with an order number, team logo, name and count text, split
 * up by header rows. processData walks the raw list and, before each row flagged "needHeader",
 * inserts a header item built from that row and tagged with the HEADER_0 view type. Headers bind
 * the row's "type" as their title. Row holders are made in onCreateViewHolder for non-predefined
 * types, header holders in onCreateHeaderViewHolder, and only row holders get alternating
 * backgrounds.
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

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class PanoramaRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    // region CONSTANTS

    private static final String HEADER_0_VIEW_TYPE = "HEADER_0";

    // endregion CONSTANTS

    public PanoramaRecyclerAdapter(Fragment fragment, Object... adapterParams) {
        super(fragment, adapterParams);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "playerId";
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // This is an exact class match, so headers and predefined holders keep their own
        // background and the alternation runs over player rows only.
        return viewHolderClass.equals(PanoramaRecyclerAdapter.RowViewHolder.class);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        //retrieving view holder
        final PanoramaRecyclerAdapter.HeaderViewHolder viewHolder;
        // Any other holder type is left as super bound it.
        if (holder instanceof PanoramaRecyclerAdapter.HeaderViewHolder) {
            viewHolder = (PanoramaRecyclerAdapter.HeaderViewHolder) holder;
        } else {
            return;
        }

        viewHolder.title.setText(PrinerelDataUtils.getString("type", data));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        //retrieving view holder
        final PanoramaRecyclerAdapter.RowViewHolder viewHolder;
        if (holder instanceof PanoramaRecyclerAdapter.RowViewHolder) {
            viewHolder = (PanoramaRecyclerAdapter.RowViewHolder) holder;
        } else {
            return;
        }

        //get data
        final Object data = getItemData(position);

        // The order is read as an int and shown as text.
        viewHolder.order.setText(String.valueOf(PrinerelDataUtils.getInt("order", data)));

        ItemMap teamLogo = PrinerelDataUtils.getMap("teamLogo", data);
        // The logo URL is the "96x96" entry of the "teamLogo" map. Glide.with(itemView) ties the
        // load to that view, so a recycled row replaces the previous request.
        Glide.with(viewHolder.itemView).load(PrinerelDataUtils.getString("96x96", teamLogo)).into(viewHolder.logo);

        viewHolder.name.setText(PrinerelDataUtils.getString("playerName", data));
        viewHolder.value.setText(PrinerelDataUtils.getString("count_text", data));
    }

    /**
     * One header layout serves every header type, so viewType and itemViewType are not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_panorama, parent, false);
        final TextView title = view.findViewById(ViewIds2.title);

        PanoramaRecyclerAdapter.HeaderViewHolder viewHolder = new PanoramaRecyclerAdapter.HeaderViewHolder(view, title);

        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder createdPreDefinedViewHolder = super.onCreateViewHolder(parent, viewType);
        RecyclerView.ViewHolder viewHolder = null;

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Predefined types take the holder super created. Every other type becomes a player row.
        if (!isPreDefinedViewWithViewType(viewType)) {
            final View view = layoutInflater.inflate(LayoutResIds.recycler_row_panorama, parent, false);

            final TextView order = view.findViewById(ViewIds2.order);
            final ImageView logo = view.findViewById(ViewIds2.logo);
            final TextView name = view.findViewById(ViewIds2.name);
            final TextView value = view.findViewById(ViewIds2.value);

            viewHolder = new PanoramaRecyclerAdapter.RowViewHolder(view, order, logo, name, value);
        } else {
            viewHolder = createdPreDefinedViewHolder;
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... callerParams) {
        // Example: rows A (needHeader), B, C (needHeader) give header-of-A, A, B, header-of-C, C.
        final ItemList out = new ItemList();
        final ItemList data = PrinerelDataUtils.getList(null, rawData);

        for (Object row : data) {

            // rows flagged with needHeader get a header item copied from the row in front of them
            ItemMap itemMap;
            if (PrinerelDataUtils.getBoolean("needHeader", row)) {
                // The header is a new map, so tagging it with HEADER_0 does not change the row's
                // own ItemViewType. Its "type" comes from the copy and becomes the header title.
                itemMap = new ItemMap();
                itemMap.copyFrom(row);
                itemMap.put("ItemViewType", HEADER_0_VIEW_TYPE);
                out.add(itemMap);
            }

            out.add(row);
        }

        return out;
    }

    /**
     * Holds the four views of a player row, looked up once at creation.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView order, name, value;
        public ImageView logo;

        public RowViewHolder(View view, TextView order, ImageView logo, TextView name, TextView value) {
            super(view);

            this.order = order;
            this.logo = logo;
            this.name = name;
            this.value = value;
        }
    }

    //region HEADERS

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HeaderViewHolder(View view, TextView title) {
            super(view);

            this.title = title;
        }
    }

    //endregion HEADERS

}
