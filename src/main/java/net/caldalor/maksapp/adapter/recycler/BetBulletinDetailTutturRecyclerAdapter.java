/*
 * Builds a match detail list from the response's own "bets" map. processData turns the response
 * into a header row and turns each market in the bets map into one or more bet rows. A market
 * whose "odd" is a list yields a single row built from the list's first map. A market whose "odd"
 * is a map yields one row per sorted sub-key. Each row's ItemViewType is "bet_" plus its number of
 * outcomes. onCreateViewHolder builds that many tagged cells, and onBindViewHolder fills them by
 * index, so every outcome count the data produces needs a matching type string and switch case.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.KeyComparator;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetBulletinDetailTutturRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Type string for the header row, which is the response map itself.
     */
    private static final String MATCH_ITEM_VIEW_TYPE = "match";

    /**
     * Each bet type name gives the number of outcome cells in the row; processData derives it from
     * the outcome map's size, so only counts 2, 3, 4, 6 and 9 have a case below.
     */
    private static final String BET_2_ITEM_VIEW_TYPE = "bet_2";
    private static final String BET_3_ITEM_VIEW_TYPE = "bet_3";
    private static final String BET_4_ITEM_VIEW_TYPE = "bet_4";
    private static final String BET_6_ITEM_VIEW_TYPE = "bet_6";
    private static final String BET_9_ITEM_VIEW_TYPE = "bet_9";

    public BetBulletinDetailTutturRecyclerAdapter(FragmentActivity activity, Object... activityExtras) {
        super(activity, activityExtras);
    }

    /**
     * Looks up the header row's text views once, when the holder is created.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView code;
        public TextView league;
        public TextView date;

        public MatchViewHolder(View itemView, TextView name, TextView code, TextView league, TextView date) {
            super(itemView);

            this.name = name;
            this.code = code;
            this.league = league;
            this.date = date;
        }
    }

    /**
     * The outcome cells are not kept as fields; onBindViewHolder finds them by tag index.
     */
    public static class BetRowViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public LinearLayout betsContainer;

        public BetRowViewHolder(View itemView, TextView title, LinearLayout betsContainer) {
            super(itemView);

            this.title = title;
            this.betsContainer = betsContainer;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The superclass holder is made first, so it can be returned for predefined types and for
        // any type string without a case below.
        RecyclerView.ViewHolder defaultViewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Predefined view types are left to the superclass; only this adapter's type strings are
        // mapped here.
        if (!isPreDefinedViewWithViewType(viewType)) {
            String itemViewTypeString = getItemViewTypeStringWithViewType(viewType);
            View view;
            switch (itemViewTypeString) {
                case MATCH_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_match, parent, false);

                    TextView name = view.findViewById(ViewIds2.name);
                    TextView code = view.findViewById(ViewIds2.code);
                    TextView league = view.findViewById(ViewIds2.league);
                    TextView date = view.findViewById(ViewIds2.date);

                    return new MatchViewHolder(view, name, code, league, date);
                }
                case BET_2_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_row_blueprint, parent, false);
                    TextView title = view.findViewById(ViewIds2.title);
                    LinearLayout betsContainer = view.findViewById(ViewIds2.betsContainer);
                    addBetViewstoBetsContainer(view, 2);
                    return new BetRowViewHolder(view, title, betsContainer);
                }
                case BET_3_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_row_blueprint, parent, false);
                    TextView title = view.findViewById(ViewIds2.title);
                    LinearLayout betsContainer = view.findViewById(ViewIds2.betsContainer);
                    addBetViewstoBetsContainer(view, 3);
                    return new BetRowViewHolder(view, title, betsContainer);
                }
                case BET_4_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_row_blueprint, parent, false);
                    TextView title = view.findViewById(ViewIds2.title);
                    LinearLayout betsContainer = view.findViewById(ViewIds2.betsContainer);
                    addBetViewstoBetsContainer(view, 4);
                    return new BetRowViewHolder(view, title, betsContainer);
                }
                // For example, a market with six outcomes gets "bet_6" from processData, so the
                // shared row blueprint receives six cells tagged with indices 0 to 5.
                case BET_6_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_row_blueprint, parent, false);
                    TextView title = view.findViewById(ViewIds2.title);
                    LinearLayout betsContainer = view.findViewById(ViewIds2.betsContainer);
                    addBetViewstoBetsContainer(view, 6);
                    return new BetRowViewHolder(view, title, betsContainer);
                }
                case BET_9_ITEM_VIEW_TYPE: {
                    view = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_row_blueprint, parent, false);
                    TextView title = view.findViewById(ViewIds2.title);
                    LinearLayout betsContainer = view.findViewById(ViewIds2.betsContainer);
                    addBetViewstoBetsContainer(view, 9);
                    return new BetRowViewHolder(view, title, betsContainer);
                }
            }
        }

        return defaultViewHolder;
    }


    /**
     * Appends numberOfBets cells to the row's betsContainer, tagging each cell's text views
     * "bet_text_i" and "odd_i" so binding can find them with findViewWithTag. A missing container
     * or a count of zero adds nothing.
     */
    private void addBetViewstoBetsContainer(@NonNull View rowView, int numberOfBets) {
        LinearLayout betsContainerLayout = rowView.findViewById(ViewIds2.betsContainer);
        if (betsContainerLayout != null) {
            LayoutInflater inflater = LayoutInflater.from(betsContainerLayout.getContext());
            for (int i = 0; i < numberOfBets; i++) {
                // attachToRoot is false because addView below attaches the cell with explicit
                // weighted parameters.
                View betView = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_blueprint, betsContainerLayout, false);
                ((TextView) betView.findViewById(ViewIds2.betText)).setTag("bet_text_" + String.valueOf(i));
                ((TextView) betView.findViewById(ViewIds2.odd)).setTag("odd_" + String.valueOf(i));
                // Zero width with weight 1 splits the row evenly; with 6 outcomes, each cell takes
                // a sixth of the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                betsContainerLayout.addView(betView, layoutParams);
            }
        }
    }

    @Override
    public ItemList processData(Object response, SectionConfig sectionConfig, boolean append, Object... adapterExtras) {
        // Any response that is not a non-empty ItemMap yields an empty list.
        ItemList processedData = new ItemList();

        if (response instanceof ItemMap) {
            ItemMap response2 = (ItemMap) response;
            if (!response2.isEmpty()) {
                // A non-empty response must carry a "bets" map; without it, keySet is called on
                // null and throws. The keys are copied so the loop walks a fixed list.
                ItemMap bets = (ItemMap) response2.remove("bets");
                ArrayList<String> betsKeys = new ArrayList<>(bets.keySet());
                response2.put("ItemViewType", MATCH_ITEM_VIEW_TYPE);
                // The response, now without its bets, becomes the first row.
                processedData.add(response);

                for (String betsKey : betsKeys) {
                    ItemMap match = PrinerelDataUtils.getMap(betsKey, bets);
                    Object odd = PrinerelDataUtils.getValue("odd", match);
                    // The shape of "odd" picks the branch: a list gives a single row, a map gives
                    // one row per sub-key, and any other value adds no row for this market.
                    if (odd instanceof ItemList) {
                        ItemMap betRow = new ItemMap();
                        ItemList odds = (ItemList) odd;
                        // Only the first element of the odd list is read; it maps each outcome key
                        // to a map with "name" and "value".
                        ItemMap h2h = (ItemMap) odds.get(0);

                        // For example, a first element with three outcome entries gives the type
                        // "bet_3".
                        betRow.put("ItemViewType", "bet_" + String.valueOf(h2h.size()));
                        betRow.put("title", PrinerelDataUtils.getString("name", match));
                        ItemList bets2 = new ItemList();
                        for (Object bet : h2h.keySet()) {
                            ItemMap bet2 = (ItemMap) h2h.get(bet);
                            ItemMap bet3 = new ItemMap();
                            bet3.put("betText", PrinerelDataUtils.getString("name", bet2));
                            bet3.put("odd", PrinerelDataUtils.getString("value", bet2));
                            bets2.add(bet3);
                        }

                        // A row with no outcomes is still added, but without a "bets" key, so
                        // binding sets only its title.
                        if (!bets2.isEmpty()) {
                            betRow.put("bets", bets2);
                        }

                        processedData.add(betRow);
                    } else if (odd instanceof ItemMap) {
                        ItemMap oddMap = (ItemMap) odd;
                        ArrayList<String> oddKeys = new ArrayList<>(oddMap.keySet());

                        // Rows for the sub-markets follow the order KeyComparator gives their
                        // keys, not the map's iteration order.
                        Collections.sort(oddKeys,new KeyComparator());

                        for (String oddKey : oddKeys) {
                            ItemMap betRow = new ItemMap();
                            ItemMap h2h = PrinerelDataUtils.getMap(oddKey, oddMap);
                            // Every sub-key row takes its type from its own outcome count and its
                            // title from the market's "name", so one market can produce several
                            // rows with the same title.
                            betRow.put("ItemViewType", "bet_" + String.valueOf(h2h.size()));
                            betRow.put("title", PrinerelDataUtils.getString("name", match));
                            ItemList bets2 = new ItemList();
                            for (Object bet : h2h.keySet()) {
                                ItemMap bet2 = (ItemMap) h2h.get(bet);
                                ItemMap bet3 = new ItemMap();
                                // In this branch the cell label comes from the outcome's "code",
                                // not its "name" as in the list branch.
                                bet3.put("betText", PrinerelDataUtils.getString("code", bet2));
                                bet3.put("odd", PrinerelDataUtils.getString("value", bet2));
                                bets2.add(bet3);
                            }

                            if (!bets2.isEmpty()) {
                                betRow.put("bets", bets2);
                            }
                            processedData.add(betRow);
                        }
                    }
                }
            }
        }

        return processedData;
    }

    @Override
    public List<String> getItemViewTypes() {
        // Lists the type strings this adapter declares; keep it in step with the switch cases
        // above.
        return Arrays.asList(MATCH_ITEM_VIEW_TYPE, BET_2_ITEM_VIEW_TYPE, BET_3_ITEM_VIEW_TYPE, BET_4_ITEM_VIEW_TYPE, BET_6_ITEM_VIEW_TYPE, BET_9_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first, so its own views are handled before this adapter's holders.
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof MatchViewHolder) {
            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;

            matchViewHolder.name.setText(PrinerelDataUtils.getString("name", data));
            matchViewHolder.league.setText(PrinerelDataUtils.getString("lig", data));
            matchViewHolder.date.setText(PrinerelDataUtils.getString("dateText", data));
        } else if (holder instanceof BetRowViewHolder) {
            BetRowViewHolder betRowHolder = (BetRowViewHolder) holder;
            betRowHolder.title.setText(PrinerelDataUtils.getString("title", data));

            ItemList bets = PrinerelDataUtils.getList("bets", data);

            // The loop follows the data's outcome count. An index with no tagged cell gives null
            // from findViewWithTag and is skipped.
            if (bets != null && !bets.isEmpty()) {
                int betsSize = bets.size();
                for (int i = 0; i < betsSize; i++) {
                    TextView betText = betRowHolder.itemView.findViewWithTag("bet_text_" + String.valueOf(i));
                    TextView odd = betRowHolder.itemView.findViewWithTag("odd_" + String.valueOf(i));

                    // Each outcome entry must be an ItemMap, or this cast throws; processData
                    // builds only ItemMaps here.
                    ItemMap bet = (ItemMap) bets.get(i);

                    if (bet != null && betText != null && odd != null) {
                        betText.setText(PrinerelDataUtils.getString("betText", bet));
                        odd.setText(PrinerelDataUtils.getString("odd", bet));
                    }
                }
            }
        }
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZone) {
        // Ad zones are turned off for every zone in this list.
        return false;
    }
}
