/*
 * Shows the detail of one bet voucher. processData reshapes a response list whose first map holds
 * a title, a "matches" list and a total into a flat list: a title header, a separator header, one
 * row per match and a total-odd row. onCreateHeaderViewHolder builds the headers from their
 * "HEADER_0" and "HEADER_1" tags. onCreateViewHolder builds match and total rows from the "match"
 * and "total_odd" tags listed in getItemViewTypes. The bind methods then fill the title, a result
 * icon, team names, the bet text and odd, and the total.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ResourceHelper;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class BetVoucherDetailRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Tags that processData writes into "ItemViewType"; they must stay equal to the strings in
     * getItemViewTypes and in the switch in onCreateViewHolder.
     */
    private static final String MATCH_ITEM_VIEW_TYPE = "match";
    private static final String TOTAL_ODD_ITEM_VIEW_TYPE = "total_odd";

    //****************************************************************************************************

    public BetVoucherDetailRecyclerAdapter(FragmentActivity fragmentActivity, Object... flags) {
        super(fragmentActivity, flags);
    }

    //****************************************************************************************************
    // region IMPLEMENTATION
    //****************************************************************************************************

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> c) {
        // The total-odd row is left out, so only the two headers and the match rows alternate
        // backgrounds.
        if (TitleHeaderHolder.class.equals(c)
                || SeparatorHeaderHolder.class.equals(c)
                || MatchRowHolder.class.equals(c)) {
            return true;
        }

        return false;
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(
                MATCH_ITEM_VIEW_TYPE,
                TOTAL_ODD_ITEM_VIEW_TYPE
        );
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String viewType) {
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof TitleHeaderHolder) {
            TitleHeaderHolder titleHeaderHolder = (TitleHeaderHolder) holder;

            // The title is the "title" value that processData copied into the header item.
            titleHeaderHolder.title.setText(PrinerelDataUtils.getString("title", data));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof MatchRowHolder) {
            MatchRowHolder matchRowHolder = (MatchRowHolder) holder;

            // Negative is the default, so a null or unrecognised "result" code shows the same icon
            // as "N".
            int result = DrawableResources.ic_negative;

            String resultCode = PrinerelDataUtils.getString("result", data);

            if (resultCode != null) {
                // Codes are compared case-sensitively, so "W" shows the neutral icon but "w" falls
                // back to negative.
                switch (resultCode) {
                    case "N":
                        result = DrawableResources.ic_negative;
                        break;
                    case "W":
                        result = DrawableResources.ic_neutral;
                        break;
                    case "Y":
                        result = DrawableResources.ic_positive;
                        break;
                }
            }

            matchRowHolder.result.setImageDrawable(ResourceHelper.getInstance().getDrawable(result, null));

            String teams = PrinerelDataUtils.getString("teams", data);

            if (teams != null) {
                // This is the same " - " split as elsewhere: "A - B" fills both names, while a
                // value with no separator, or a null "teams", leaves both views unset by this
                // bind.
                String[] parts = teams.split(" - ");

                if (parts.length > 1) {
                    matchRowHolder.team1Name.setText(parts[0]);
                    matchRowHolder.team2Name.setText(parts[1]);
                }
            }

            matchRowHolder.betText.setText(PrinerelDataUtils.getString("betText", data));
            matchRowHolder.odd.setText(PrinerelDataUtils.getString("odd", data));

        } else if (holder instanceof TotalOddHolder) {
            TotalOddHolder totalOddHolder = (TotalOddHolder) holder;

            // The total string is shown after a fixed label prefix, with no number formatting.
            totalOddHolder.total.setText("Toplam Oran: " + PrinerelDataUtils.getString("total", data));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        // The base holder is returned unless the view type is predefined and its string is
        // "HEADER_0" or "HEADER_1".
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, itemViewType);

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        if (isPreDefinedViewWithViewType(viewType)) {
            itemViewType = getItemViewTypeStringWithViewType(viewType);

            View view;

            switch (itemViewType) {
                // The title header appears once per list, at the top, and holds the voucher title.
                case "HEADER_0":
                    view = inflater.inflate(
                            LayoutResIds.recycler_header_0_bet_voucher_detail,
                            parent,
                            false
                    );

                    TextView title = view.findViewById(ViewIds2.title);

                    viewHolder = new TitleHeaderHolder(view, title);

                    break;

                // The separator header carries no bound data; its holder only wraps the inflated
                // view.
                case "HEADER_1":
                    view = inflater.inflate(
                            LayoutResIds.recycler_header_1_bet_voucher_detail,
                            parent,
                            false
                    );

                    viewHolder = new SeparatorHeaderHolder(view);

                    break;

                default:
                    break;
            }
        }

        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // No predefined-type check is made here; only "match" and "total_odd" replace the base
        // holder.
        String itemViewType = getItemViewTypeStringWithViewType(viewType);

        View view;

        switch (itemViewType) {
            case MATCH_ITEM_VIEW_TYPE:
                view = inflater.inflate(
                        LayoutResIds.recycler_row_voucher_detail_match,
                        parent,
                        false
                );

                ImageView result = view.findViewById(ViewIds2.result);

                TextView team1Name = view.findViewById(ViewIds2.team1Name);
                TextView team2Name = view.findViewById(ViewIds2.team2Name);

                TextView betText = view.findViewById(ViewIds2.betText);
                TextView odd = view.findViewById(ViewIds2.odd);

                viewHolder = new MatchRowHolder(view, result, team1Name, team2Name, betText, odd);

                break;

            case TOTAL_ODD_ITEM_VIEW_TYPE:
                view = inflater.inflate(
                        LayoutResIds.recycler_row_voucher_detail_total_odd,
                        parent,
                        false
                );

                TextView total = view.findViewById(ViewIds2.totalOdd);

                viewHolder = new TotalOddHolder(view, total);

                break;
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object response, SectionConfig itemInfo, boolean append, Object... flags) {
        // Any response that is not an ItemList yields an empty list.
        if (response instanceof ItemList) {
            ItemList outer = (ItemList) response;

            // Only the first element is used; an empty outer list yields an
            // empty list.
            ItemMap data = outer.isEmpty() ? null : (ItemMap) outer.get(0);

            if (data != null && !data.isEmpty()) {
                // remove takes "matches" out of the response map, so the map is changed, and a
                // second call on the same response finds no matches.
                ItemList items = (ItemList) data.remove("matches");

                ItemList enrichedResponse = new ItemList();

                // Title Header
                ItemMap titleHeader = new ItemMap();
                titleHeader.put("ItemViewType", "HEADER_0");

                titleHeader.put("title", PrinerelDataUtils.getString("title", data));

                enrichedResponse.add(titleHeader);

                // Separator Header
                ItemMap separatorHeader = new ItemMap();
                separatorHeader.put("ItemViewType", "HEADER_1");

                enrichedResponse.add(separatorHeader);

                // Match Items
                for (Object item : items != null ? items : new ItemList()) {
                    // Entries that are not ItemMap are skipped rather than failing, and a null
                    // "matches" loops over an empty list.
                    if (item instanceof ItemMap) {
                        ItemMap _item = (ItemMap) item;

                        _item.put("ItemViewType", MATCH_ITEM_VIEW_TYPE);

                        enrichedResponse.add(_item);
                    }
                }

                // Total Odd
                ItemMap totalOdd = new ItemMap();
                totalOdd.put("ItemViewType", TOTAL_ODD_ITEM_VIEW_TYPE);

                totalOdd.put("total", PrinerelDataUtils.getString("total", data));

                // The total row always comes last; for example, two matches give five items:
                // title, separator, two matches, total.
                enrichedResponse.add(totalOdd);

                // Header and total items are new maps, while match rows reuse the response's own
                // maps, now tagged "match".
                return enrichedResponse;
            }
        }

        return new ItemList();
    }

    // endregion IMPLEMENTATION

    //****************************************************************************************************

    // region RECYCLER VIEW HOLDER
    //****************************************************************************************************

    public class TitleHeaderHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleHeaderHolder(View itemView, TextView title) {
            super(itemView);

            this.title = title;
        }
    }

    public class SeparatorHeaderHolder extends RecyclerView.ViewHolder {

        public SeparatorHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class MatchRowHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind to the icon chosen from the item's "result" code.
         */
        public ImageView result;

        public TextView team1Name;
        public TextView team2Name;

        public TextView betText;
        public TextView odd;

        public MatchRowHolder(View itemView, ImageView result, TextView team1Name, TextView team2Name, TextView betText, TextView odd) {
            super(itemView);

            this.result = result;

            this.team1Name = team1Name;
            this.team2Name = team2Name;

            this.betText = betText;
            this.odd = odd;
        }
    }

    public class TotalOddHolder extends RecyclerView.ViewHolder {

        public TextView total;

        public TotalOddHolder(View itemView, TextView total) {
            super(itemView);

            this.total = total;
        }
    }

    // endregion RECYCLER VIEW HOLDER

}
