/*
 * Turns a fetched standings payload into RecyclerView rows: processData puts a header marker
 * first, then the team entries, then one legend entry per distinct descId found among the teams.
 * onCreateViewHolder and onCreateHeaderViewHolder choose layouts by the sport code that
 * processAdapterParams reads from the adapter params. The bind methods fill team rows and legend
 * rows and color both from the descColors map loaded from a raw resource. The payload-aware bind
 * also tints the rows whose teamId matches either team of the current match, when the hosting
 * activity can be fetched as a LiveCommentaryDetailActivity. The sport and descColors are set only
 * in processAdapterParams, so layout choice and colors depend on it having run first.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.graphics.Color;
import unnamed.ResourceIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.detail.LiveCommentaryDetailActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ColorResources;
import unnamed.ResourceHelper;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.ViewIds2;

public class SimpleLeagueStandingsAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Item view type strings registered by getItemViewTypes; onCreateViewHolder maps the numeric
     * view type back to one of these strings and switches on it.
     */
    public static final String LEAGUE_STANDINGS_ITEM_VIEW_TYPE = "leaguestandings";
    public static final String LEGENDARY_ITEM_VIEW_TYPE = "legendary";
    /**
     * Index in the adapter params where the sport code is read.
     */
    public static final int LEAGUE_STANDINGS_SPORT_PARAM_ORDER = 0;
    /**
     * Football is 0, which is also the field's default value when no params are passed, so a
     * missing sport code gives the football layouts.
     */
    public static final int LEAGUE_STANDINGS_SPORT_FOOTBALL = 0;
    public static final int LEAGUE_STANDINGS_SPORT_BASKETBALL = 1;
    /**
     * Map keyed by descId whose entries hold a color_hex_code; team rows and legend rows both read
     * their colors from it, so the same descId gets the same color in both places.
     */
    private Object descColors;
    private int leagueStandingsSport;

    public SimpleLeagueStandingsAdapter(Fragment parent, Object... params) {
        super(parent, params);
    }

    /**
     * Returns Integer.MIN_VALUE as a "no color" sentinel when the item has no descId, descColors
     * is null, or descColors has no entry for that id. Otherwise it parses the entry's
     * color_hex_code, e.g. "#FF0000" gives the opaque ARGB value 0xFFFF0000.
     */
    private static int getColorForDesc(Object item, Object descColors) {
        int result = Integer.MIN_VALUE;
        String descId = PrinerelDataUtils.getString("descId", item);
        if (descId != null && descColors != null) {
            ItemMap justDescColor = PrinerelDataUtils.getMap(descId, descColors);
            if (justDescColor != null) {
                String color_hex_code = PrinerelDataUtils.getString("color_hex_code", justDescColor);
                result = Color.parseColor(color_hex_code);
            }
        }
        return result;
    }

    /**
     * Builds legend entries in first-seen order: for teams with descIds "a", "b", "a" it yields
     * two entries, "a" then "b", each carrying the desc of the first team that had that id. Null
     * or empty descIds are skipped, and null teams gives an empty list.
     */
    private ItemList extractDescIds(ItemList teams) {
        ItemList descIdItemList = new ItemList();
        List<String> extractedIds = new ArrayList<>();
        if (teams != null) {
            for (Object item : teams) {
                String foundDescId = PrinerelDataUtils.getString("descId", item);
                // extractedIds is the duplicate guard; contains is a linear scan over the ids seen
                // so far.
                if (foundDescId != null && !foundDescId.isEmpty() && !extractedIds.contains(foundDescId)) {
                    extractedIds.add(foundDescId);
                    String foundDesc = PrinerelDataUtils.getString("desc", item);
                    ItemMap descItem = new ItemMap();
                    descItem.put("descId", foundDescId);
                    descItem.put("desc", foundDesc);
                    // Tagging with the legendary type routes these entries to
                    // LegendaryRowViewHolder in onCreateViewHolder.
                    descItem.put("ItemViewType", LEGENDARY_ITEM_VIEW_TYPE);
                    descIdItemList.add(descItem);
                }
            }
        }
        return descIdItemList;
    }

    @Override
    public void processAdapterParams(Object... params) {
        super.processAdapterParams(params);
        descColors = ResourceManager.getInstance().getRawResourceObject(ResourceIds.simple_league_standings_desc_colors);
        if (params != null && params.length > 0) {
            // The first param must be a boxed Integer for this cast; with null or empty params the
            // previous sport value is kept.
            leagueStandingsSport = (int) params[LEAGUE_STANDINGS_SPORT_PARAM_ORDER];
        }
    }

    @Override
    public ItemList processData(Object dataHolder, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList dataList = new ItemList();
        // When the payload carries an error map the result is empty, with not even a header.
        Object errorObj = PrinerelDataUtils.getMap("error", dataHolder);
        if (errorObj == null) {
            ItemList teams = PrinerelDataUtils.getList("teams", dataHolder);
            if (teams != null) {
                dataList.addAll(teams);
            }
            // The header is added even when teams is null, so an error-free payload without teams
            // yields a header followed by no rows.
            Map map = new HashMap();
            map.put("ItemViewType", "HEADER_0");
            // Only the header is wrapped with ItemWrapper; team and legend entries are added as
            // they come.
            dataList.add(0, ItemWrapper.wrap(ItemMap.from(map)));
            ItemList extractedDescIds = extractDescIds(teams);
            dataList.addAll(extractedDescIds);
        }
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The base class result is kept for view types this switch does not handle, such as the
        // header types.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final String itemViewType = getItemViewTypeStringWithViewType(viewType);
        switch (itemViewType) {
            case LEAGUE_STANDINGS_ITEM_VIEW_TYPE: {
                int layoutId = LayoutResIds.recycler_row_simple_league_standings;
                // The football branch is empty and keeps the default layout; any code other than
                // basketball also falls back to it.
                if (leagueStandingsSport == LEAGUE_STANDINGS_SPORT_FOOTBALL) {
                } else if (leagueStandingsSport == LEAGUE_STANDINGS_SPORT_BASKETBALL) {
                    layoutId = LayoutResIds.recycler_row_simple_league_standings_basketball;
                }
                View inflatedView = layoutInflater.inflate(layoutId, parent, false);
                viewHolder = onCreateSimpleLeagueStandingsRowViewHolder(inflatedView);
                break;
            }
            case LEGENDARY_ITEM_VIEW_TYPE: {
                View inflatedView = layoutInflater.inflate(LayoutResIds.recycler_row_simple_league_standings_lejant, parent, false);
                ImageView colorPreview = inflatedView.findViewById(ViewIds2.colorPreview);
                TextView desc = inflatedView.findViewById(ViewIds2.title);
                RecyclerView.ViewHolder itemViewHolder = new LegendaryRowViewHolder(inflatedView, colorPreview, desc);
                viewHolder = itemViewHolder;
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        // Predefined views such as the header are left to the base class bind.
        if (!isPreDefinedViewWithViewPosition(i)) {
            Object dataItem = getItemData(i);
            if (viewHolder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
                SimpleLeagueStandingsAdapter.RowViewHolder castedHolder = (SimpleLeagueStandingsAdapter.RowViewHolder) viewHolder;
                // The shared descColors is passed so the row's color strip matches its legend
                // entry.
                onBindSimpleLeagueStandingsRowViewHolder(castedHolder, dataItem, descColors);
            } else if (viewHolder instanceof SimpleLeagueStandingsAdapter.LegendaryRowViewHolder) {
                SimpleLeagueStandingsAdapter.LegendaryRowViewHolder castedHolder = (SimpleLeagueStandingsAdapter.LegendaryRowViewHolder) viewHolder;
                String desc = PrinerelDataUtils.getString("desc", dataItem);
                castedHolder.title.setText(desc);
                // The color is applied directly, without the sentinel check that team rows make.
                int legendColor = getColorForDesc(dataItem, descColors);
                castedHolder.colorPreview.setBackgroundColor(legendColor);
            }
        }
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "teamId";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int viewPosition, @NonNull List<Object> payloads) {
        super.onBindViewHolder(viewHolder, viewPosition, payloads);
        // When no activity is returned, rows keep their normal backgrounds and no match lookup
        // happens.
        DetailActivity appCompatActivity = getFragmentActivityAs(LiveCommentaryDetailActivity.class);
        if (appCompatActivity != null) {
            if (!isPreDefinedViewWithViewPosition(viewPosition)) {
                Object dataItem = getItemData(viewPosition);
                if (viewHolder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
                    SimpleLeagueStandingsAdapter.RowViewHolder castedHolder = (SimpleLeagueStandingsAdapter.RowViewHolder) viewHolder;
                    String teamId = PrinerelDataUtils.getString("teamId", dataItem);
                    if (teamId != null && !teamId.isEmpty()) {
                        // Highlight the rows of the two teams playing in the current match
                        boolean isHighlighted = false;
                        // Matching is case-insensitive, e.g. teamId "abc" matches team1Id "ABC";
                        // team2Id is looked up only when team1 does not match.
                        String team1Id = PrinerelDataUtils.getString("team1Id", appCompatActivity.getFetchedDetailData("GetLiveCommentaryDetail"));
                        if (team1Id != null && !team1Id.isEmpty() && teamId.equalsIgnoreCase(team1Id)) {
                            isHighlighted = true;
                        } else {
                            String team2Id = PrinerelDataUtils.getString("team2Id", appCompatActivity.getFetchedDetailData("GetLiveCommentaryDetail"));
                            if (team2Id != null && !team2Id.isEmpty() && teamId.equalsIgnoreCase(team2Id)) {
                                isHighlighted = true;
                            }
                        }
                        if (isHighlighted) {
                            // The highlight color is set on the whole row view, replacing any
                            // background it had.
                            int color = ResourceHelper.getInstance().getColor(ColorResources.recycler_row_simple_league_standings_row_highlight_color, null);
                            castedHolder.itemView.setBackgroundColor(color);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        if (viewHolderClass.equals(RowViewHolder.class)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public List<String> getItemViewTypes() {
        // Order here does not affect row order, which comes from processData.
        return Arrays.asList(LEAGUE_STANDINGS_ITEM_VIEW_TYPE, LEGENDARY_ITEM_VIEW_TYPE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String headerItemViewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layoutId = LayoutResIds.recycler_header_simple_league_standings;
        if (leagueStandingsSport == LEAGUE_STANDINGS_SPORT_FOOTBALL) {
        } else if (leagueStandingsSport == LEAGUE_STANDINGS_SPORT_BASKETBALL) {
            layoutId = LayoutResIds.recycler_header_simple_league_standings_basketball;
        }
        View inflatedView = layoutInflater.inflate(layoutId, parent, false);
        return onCreateSimpleLeagueStandingsHeaderViewHolder(inflatedView);
    }

    /**
     * The legendary and B views may be absent from a layout; findViewById then returns null, and
     * the bind method checks those two fields before using them.
     */
    public static SimpleLeagueStandingsAdapter.RowViewHolder onCreateSimpleLeagueStandingsRowViewHolder(View rootView) {
        ImageView legendary = rootView.findViewById(ViewIds2.legendary);
        TextView order = rootView.findViewById(ViewIds2.order);
        ImageView logo = rootView.findViewById(ViewIds2.logo);
        TextView teamName = rootView.findViewById(ViewIds2.teamName);
        TextView oscar = rootView.findViewById(ViewIds2.O);
        TextView golf = rootView.findViewById(ViewIds2.G);
        TextView bravo = rootView.findViewById(ViewIds2.B);
        TextView mike = rootView.findViewById(ViewIds2.M);
        TextView alpha = rootView.findViewById(ViewIds2.A);
        TextView yankee = rootView.findViewById(ViewIds2.Y);
        TextView papa = rootView.findViewById(ViewIds2.P);
        return new SimpleLeagueStandingsAdapter.RowViewHolder(rootView, legendary, order, logo, teamName, oscar, golf, bravo, mike, alpha, yankee, papa);
    }

    /**
     * Static, taking descColors as a parameter, so it needs no adapter instance. Rows missing a
     * field get the null string returned by getString as their text.
     */
    public static void onBindSimpleLeagueStandingsRowViewHolder(@NonNull SimpleLeagueStandingsAdapter.RowViewHolder holder, Object item, @Nullable Object descColors) {
        ItemMap teamLogo = PrinerelDataUtils.getMap("teamLogo", item);
        if (teamLogo != null) {
            String logoURL = PrinerelDataUtils.getString("96x96", teamLogo);
            // Glide loads the 96x96 logo URL into the logo view; when teamLogo is absent the logo
            // view is left unchanged.
            com.bumptech.glide.Glide.with(holder.itemView)
                    .load(logoURL)
                    .into(holder.logo);
        }
        if (holder.legendary != null) {
            int elementColor = getColorForDesc(item, descColors);
            // The sentinel from getColorForDesc hides the strip; INVISIBLE rather than GONE keeps
            // its space so the columns stay aligned across rows.
            if (elementColor != Integer.MIN_VALUE) {
                holder.legendary.setBackgroundColor(elementColor);
                holder.legendary.setVisibility(View.VISIBLE);
            } else {
                holder.legendary.setVisibility(View.INVISIBLE);
            }
        }
        // Unlike legendary and B, these text views are used without null checks, so every row
        // layout must provide them.
        String sira = PrinerelDataUtils.getString("sira", item);
        holder.order.setText(sira);
        String teamName = PrinerelDataUtils.getString("teamName", item);
        holder.teamName.setText(teamName);
        String O = PrinerelDataUtils.getString("O", item);
        holder.O.setText(O);
        String G = PrinerelDataUtils.getString("G", item);
        holder.G.setText(G);
        if (holder.B != null) {
            String B = PrinerelDataUtils.getString("B", item);
            holder.B.setText(B);
        }
        String M = PrinerelDataUtils.getString("M", item);
        holder.M.setText(M);
        String A = PrinerelDataUtils.getString("A", item);
        holder.A.setText(A);
        String Y = PrinerelDataUtils.getString("Y", item);
        holder.Y.setText(Y);
        String P = PrinerelDataUtils.getString("P", item);
        holder.P.setText(P);
    }

    public static SimpleLeagueStandingsAdapter.HeaderViewHolder onCreateSimpleLeagueStandingsHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    /**
     * Holds the views of one team row; legendary and B may be null, depending on the layout.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public ImageView legendary;
        public TextView order;
        public ImageView logo;
        public TextView teamName;
        public TextView O;
        public TextView G;
        public TextView B;
        public TextView M;
        public TextView A;
        public TextView Y;
        public TextView P;

        /**
         * Parameters oscar, golf, bravo, mike, alpha, yankee and papa fill O, G, B, M, A, Y and P
         * in that order.
         */
        public RowViewHolder(@NonNull View itemView, ImageView legendary, TextView order, ImageView logo, TextView teamName, TextView oscar, TextView golf, TextView bravo, TextView mike, TextView alpha, TextView yankee, TextView papa) {
            super(itemView);
            this.legendary = legendary;
            this.order = order;
            this.logo = logo;
            this.teamName = teamName;
            this.O = oscar;
            this.G = golf;
            this.B = bravo;
            this.M = mike;
            this.A = alpha;
            this.Y = yankee;
            this.P = papa;
        }
    }

    /**
     * Holds one legend entry: a color swatch and its description text.
     */
    public static class LegendaryRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorPreview;
        public TextView title;

        public LegendaryRowViewHolder(View itemView, ImageView colorPreview, TextView title) {
            super(itemView);
            this.colorPreview = colorPreview;
            this.title = title;
        }
    }

    /**
     * Header rows bind no data, so this holder only wraps the inflated view.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
