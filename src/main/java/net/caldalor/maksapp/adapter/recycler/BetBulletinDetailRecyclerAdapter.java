/*
 * Turns one match response into a list with a match header row followed by bet rows, and draws
 * each row with a view holder that matches its type. processData reuses the response map as the
 * header and appends bet rows read from a raw resource template. Each template bet gets its "odd"
 * from the response's "bets" map, looked up by its "betKey". Each row's ItemViewType is "bet_"
 * plus its bet count, and onCreateViewHolder builds exactly that many tagged bet cells.
 * onBindViewHolder then finds the cells by tag index, so bet counts, type strings and switch cases
 * must stay in step.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import unnamed.ResourceIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetBulletinDetailRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Type string for the header row, which is the response map itself after processData tags it.
     */
    private static final String MATCH_ITEM_VIEW_TYPE = "match";

    /**
     * The number in each bet type name is the number of bet cells built for the row. processData
     * builds the name from the bet list size, so a row with 5 bets would produce "bet_5", which
     * has no case in onCreateViewHolder.
     */
    private static final String BET_2_ITEM_VIEW_TYPE = "bet_2";
    private static final String BET_3_ITEM_VIEW_TYPE = "bet_3";
    private static final String BET_4_ITEM_VIEW_TYPE = "bet_4";
    private static final String BET_9_ITEM_VIEW_TYPE = "bet_9";

    public BetBulletinDetailRecyclerAdapter(FragmentActivity activity, Object... activityExtras) {
        super(activity, activityExtras);
    }

    /**
     * Looks up the header row's text views once, when the holder is created, so binding does not
     * search the view tree again.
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
     * The individual bet cells are not kept as fields; onBindViewHolder finds them by their
     * "bet_text_i" and "odd_i" tags.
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
        // The superclass holder is made first, so it can be returned for predefined view types and
        // for any type string that has no case below.
        RecyclerView.ViewHolder defaultViewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Predefined view types are left to the superclass; only this adapter's own type strings
        // are mapped here.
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
                // Every bet case inflates the same row blueprint and differs only in how many
                // cells it appends. For example, "bet_2" gives two cells tagged with indices 0 and
                // 1.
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
     * Appends numberOfBets cells to the row's betsContainer. Each cell's text views are tagged by
     * index so binding can reach them. A count of zero, or a row with no container, adds no cells,
     * and binding then finds no tags.
     */
    private void addBetViewstoBetsContainer(@NonNull View rowView, int numberOfBets) {
        LinearLayout betsContainerLayout = rowView.findViewById(ViewIds2.betsContainer);
        if (betsContainerLayout != null) {
            LayoutInflater inflater = LayoutInflater.from(betsContainerLayout.getContext());
            for (int i = 0; i < numberOfBets; i++) {
                // Inflating against the container gives the cell LinearLayout parameters, but
                // attachToRoot is false because addView below attaches the cell with its own
                // parameters.
                View betView = inflater.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_blueprint, betsContainerLayout, false);
                ((TextView) betView.findViewById(ViewIds2.betText)).setTag("bet_text_" + String.valueOf(i));
                ((TextView) betView.findViewById(ViewIds2.odd)).setTag("odd_" + String.valueOf(i));
                // Zero width with weight 1 splits the row evenly between the cells; with 4 bets,
                // each cell takes a quarter of the width.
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
                ItemMap match = (ItemMap) response2.remove("match");
                // The odds map is taken out of the response, which is then reused unchanged as the
                // header row.
                ItemMap bets = (ItemMap) response2.remove("bets");
                response2.put("ItemViewType", MATCH_ITEM_VIEW_TYPE);

                processedData.add(response);

                // Bet rows come from the template resource, not the response. For example, a
                // template row whose "bets" list holds three entries gets "bet_3", and each
                // entry's "odd" is the string stored under its betKey in the response's odds map.
                ItemList betRows = (ItemList) ResourceManager.getInstance().getRawResourceObject(ResourceIds.bet_bulletin_detail_bet_rows);

                for (Object row : betRows) {
                    ItemList betList = PrinerelDataUtils.getList("bets", row);
                    // A template row with a missing or empty bets list gets no ItemViewType here,
                    // but it is still appended at the end.
                    if (betList != null && !betList.isEmpty()) {
                        if (row instanceof ItemMap) {
                            ((ItemMap) row).put("ItemViewType", "bet_" + String.valueOf(betList.size()));
                        }

                        for (Object bet : betList) {
                            if (bet instanceof ItemMap) {
                                String betKey = PrinerelDataUtils.getString("betKey", bet);
                                ((ItemMap) bet).put("odd", PrinerelDataUtils.getString(betKey, bets));
                            }
                        }
                    }
                }

                // All template rows follow the header in template order, including any rows
                // skipped above.
                processedData.addAll(betRows);
            }
        }

        return processedData;
    }

    @Override
    public List<String> getItemViewTypes() {
        // Lists the type strings this adapter declares; keep it in step with the switch cases and
        // with the bet counts the template can produce.
        return Arrays.asList(MATCH_ITEM_VIEW_TYPE, BET_2_ITEM_VIEW_TYPE, BET_3_ITEM_VIEW_TYPE, BET_4_ITEM_VIEW_TYPE, BET_9_ITEM_VIEW_TYPE);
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

            // The loop follows the data's bet count. An index with no tagged cell gives null from
            // findViewWithTag and is skipped, so bets beyond the built cells are not drawn.
            if (bets != null && !bets.isEmpty()) {
                int betsSize = bets.size();
                for (int i = 0; i < betsSize; i++) {
                    TextView betText = betRowHolder.itemView.findViewWithTag("bet_text_" + String.valueOf(i));
                    TextView odd = betRowHolder.itemView.findViewWithTag("odd_" + String.valueOf(i));

                    // Each bet entry must be an ItemMap, or this cast throws.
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
