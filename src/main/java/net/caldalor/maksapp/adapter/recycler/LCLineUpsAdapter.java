/*
 * Builds a two-column lineup list in which each row pairs one player from each team. processData
 * reads five category maps from the input, each holding "teamIndex1" and "teamIndex2" lists. It
 * zips each pair of lists by index into row maps through mergeTeam1AndTeam2Data. Every category
 * after the first is preceded by a header map from getHeader, and only when at least one team has
 * entries in it. The bind methods read back exactly the keys that the merge and getHeader write,
 * so those key strings must stay in step on both sides.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class LCLineUpsAdapter extends PrinerelRecyclerAdapter {

    /**
     * Shared by getHeader, which writes the title, and onBindHeaderViewHolder, which reads it
     * back; both must use this one constant.
     */
    private static final String HEADER_TITLE_KEY = "HEADER_TITLE_KEY";

    public LCLineUpsAdapter(Fragment fragment, Object... extras) {
        super(fragment, extras);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; this method then only adds the title text, and only for
        // holders this adapter created.
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof LCLineUpsTitleViewHolder) {
            LCLineUpsAdapter.LCLineUpsTitleViewHolder lcLineUpsTitleViewHolder = (LCLineUpsAdapter.LCLineUpsTitleViewHolder) holder;
            // The data here is a map built by getHeader, so the title is the literal passed there.
            lcLineUpsTitleViewHolder.title.setText(PrinerelDataUtils.getString(HEADER_TITLE_KEY, data));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


        // Only player rows are filled here; predefined view types created by the base class fall
        // through untouched.
        if (holder instanceof LineUpsPlayerViewHolder) {
            Object data = getItemData(position);

            LineUpsPlayerViewHolder lineUpsPlayerViewHolder = (LineUpsPlayerViewHolder) holder;
            // When one team's list was shorter, the merge left that side's keys out of the row, so
            // these two fields show whatever PrinerelDataUtils.getString gives for a missing key.
            lineUpsPlayerViewHolder.team1PlayerNo.setText(PrinerelDataUtils.getString("team1PlayerNo", data));
            lineUpsPlayerViewHolder.team1PlayerName.setText(PrinerelDataUtils.getString("team1PlayerName", data));

            lineUpsPlayerViewHolder.team2PlayerNo.setText(PrinerelDataUtils.getString("team2PlayerNo", data));
            lineUpsPlayerViewHolder.team2PlayerName.setText(PrinerelDataUtils.getString("team2PlayerName", data));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder is kept for predefined view types and replaced by a player row for all
        // others.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // attachToRoot is false because the RecyclerView attaches row views itself; the parent
            // is passed only so the layout params resolve.
            View rowView = inflater.inflate(LayoutResIds.recycler_row_lc_line_ups, parent, false);

            TextView team1PlayerNo = rowView.findViewById(ViewIds2.team1PlayerNo);
            TextView team1PlayerName = rowView.findViewById(ViewIds2.team1PlayerName);

            TextView team2PlayerNo = rowView.findViewById(ViewIds2.team2PlayerNo);
            TextView team2PlayerName = rowView.findViewById(ViewIds2.team2PlayerName);

            holder = new LineUpsPlayerViewHolder(rowView, team1PlayerNo, team1PlayerName, team2PlayerNo, team2PlayerName);
        }

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String recyclerRowHeader) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The same title layout is used for every header regardless of viewType.
        View rowView = inflater.inflate(LayoutResIds.recycler_header_lc_line_ups, parent, false);

        TextView title = rowView.findViewById(ViewIds2.title);

        return new LCLineUpsTitleViewHolder(rowView, title);
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... extras) {
        // Non-map or empty input yields an empty list rather than null.
        ItemList ret = new ItemList();

        if (data instanceof ItemMap) {
            ItemMap itemMap = (ItemMap) data;
            if (!itemMap.isEmpty()) {

                //categories ('player', 'substitute', ...) -> teams ('teamIndex1', 'teamIndex2') -> player entries ('playerNo', 'playerName')

                ItemMap playersByCategory = (ItemMap) itemMap.get("player");
                // Each team list stays null when its category is absent; mergeTeam1AndTeam2Data
                // accepts nulls. The casts above and below throw ClassCastException if a value has
                // another type.
                ItemList playersByCategoryTeam1 = null;
                ItemList playersByCategoryTeam2 = null;
                if (playersByCategory != null) {
                    playersByCategoryTeam1 = (ItemList) playersByCategory.get("teamIndex1");
                    playersByCategoryTeam2 = (ItemList) playersByCategory.get("teamIndex2");
                }

                ItemMap substituteByCategory = (ItemMap) itemMap.get("substitute");
                ItemList substituteByCategoryTeam1 = null;
                ItemList substituteByCategoryTeam2 = null;
                if (substituteByCategory != null) {
                    substituteByCategoryTeam1 = (ItemList) substituteByCategory.get("teamIndex1");
                    substituteByCategoryTeam2 = (ItemList) substituteByCategory.get("teamIndex2");
                }

                ItemMap injuredByCategory = (ItemMap) itemMap.get("injured");
                ItemList injuredByCategoryTeam1 = null;
                ItemList injuredByCategoryTeam2 = null;
                if (injuredByCategory != null) {
                    injuredByCategoryTeam1 = (ItemList) injuredByCategory.get("teamIndex1");
                    injuredByCategoryTeam2 = (ItemList) injuredByCategory.get("teamIndex2");
                }

                ItemMap suspendedByCategory = (ItemMap) itemMap.get("suspended");
                ItemList suspendedByCategoryTeam1 = null;
                ItemList suspendedByCategoryTeam2 = null;
                if (suspendedByCategory != null) {
                    suspendedByCategoryTeam1 = (ItemList) suspendedByCategory.get("teamIndex1");
                    suspendedByCategoryTeam2 = (ItemList) suspendedByCategory.get("teamIndex2");
                }

                ItemMap doubtfulByCategory = (ItemMap) itemMap.get("doubtful");
                ItemList doubtfulByCategoryTeam1 = null;
                ItemList doubtfulByCategoryTeam2 = null;
                if (doubtfulByCategory != null) {
                    doubtfulByCategoryTeam1 = (ItemList) doubtfulByCategory.get("teamIndex1");
                    doubtfulByCategoryTeam2 = (ItemList) doubtfulByCategory.get("teamIndex2");
                }

                //player
                ret.addAll(mergeTeam1AndTeam2Data(playersByCategoryTeam1, playersByCategoryTeam2));

                //substitute
                if ((substituteByCategoryTeam1 != null && !substituteByCategoryTeam1.isEmpty()) || (substituteByCategoryTeam2 != null && !substituteByCategoryTeam2.isEmpty())) {
                    // A header is added only if at least one team has entries, so a category with
                    // two empty or missing lists leaves no orphan header. The section order here
                    // is the display order.
                    ret.add(getHeader("Yedekler"));
                    ret.addAll(mergeTeam1AndTeam2Data(substituteByCategoryTeam1, substituteByCategoryTeam2));
                }

                //injured
                if ((injuredByCategoryTeam1 != null && !injuredByCategoryTeam1.isEmpty()) || (injuredByCategoryTeam2 != null && !injuredByCategoryTeam2.isEmpty())) {
                    ret.add(getHeader("Sakatlar"));
                    ret.addAll(mergeTeam1AndTeam2Data(injuredByCategoryTeam1, injuredByCategoryTeam2));
                }

                //suspended
                if ((suspendedByCategoryTeam1 != null && !suspendedByCategoryTeam1.isEmpty()) || (suspendedByCategoryTeam2 != null && !suspendedByCategoryTeam2.isEmpty())) {
                    // Header titles are fixed literals written with Unicode escapes.
                    ret.add(getHeader("Cezal\u0131lar"));
                    ret.addAll(mergeTeam1AndTeam2Data(suspendedByCategoryTeam1, suspendedByCategoryTeam2));
                }

                //doubtful
                if ((doubtfulByCategoryTeam1 != null && !doubtfulByCategoryTeam1.isEmpty()) || (doubtfulByCategoryTeam2 != null && !doubtfulByCategoryTeam2.isEmpty())) {
                    ret.add(getHeader("\u015e\u00fcpheliler"));
                    ret.addAll(mergeTeam1AndTeam2Data(doubtfulByCategoryTeam1, doubtfulByCategoryTeam2));
                }
            }
        }

        return ret;
    }

    /**
     * Builds a header row map: the "HEADER_0" view type marks it as a header, and the title is
     * stored under HEADER_TITLE_KEY.
     */
    private ItemMap getHeader(String title) {
        ItemMap titleMap = new ItemMap();

        titleMap.put("ItemViewType", "HEADER_0");
        titleMap.put(HEADER_TITLE_KEY, title);

        return titleMap;
    }

    // Pairs team1 and team2 entries by index into one row each.
    private ItemList mergeTeam1AndTeam2Data(@Nullable ItemList team1Data, @Nullable ItemList team2Data) {
        // Integer.MIN_VALUE marks "neither list present"; the loop is then skipped and an empty
        // list is returned.
        int counter = Integer.MIN_VALUE;

        if ((team1Data != null) && (team2Data != null)) {
            // The row count is the longer list's size. With 11 entries for team1 and 9 for team2
            // this gives 11 rows, and rows 9 and 10 carry only team1 keys.
            counter = Math.max(team1Data.size(), team2Data.size());
        } else if (team1Data != null) {
            counter = team1Data.size();
        } else if (team2Data != null) {
            counter = team2Data.size();
        }

        ItemList ret = new ItemList();

        if (counter != Integer.MIN_VALUE) {
            for (int i = 0; i < counter; i++) {
                ItemMap map = new ItemMap();

                // The size check lets the shorter list run out without an
                // IndexOutOfBoundsException.
                if ((team1Data != null) && (team1Data.size() > i)) {
                    // Each entry must be an ItemMap with "playerNo" and "playerName"; it is
                    // renamed to the team1-prefixed keys the row binder reads.
                    ItemMap team1Info = (ItemMap) team1Data.get(i);
                    map.put("team1PlayerNo", PrinerelDataUtils.getString("playerNo", team1Info));
                    map.put("team1PlayerName", PrinerelDataUtils.getString("playerName", team1Info));
                }

                if ((team2Data != null) && (team2Data.size() > i)) {
                    ItemMap team2Info = (ItemMap) team2Data.get(i);
                    map.put("team2PlayerNo", PrinerelDataUtils.getString("playerNo", team2Info));
                    map.put("team2PlayerName", PrinerelDataUtils.getString("playerName", team2Info));
                }

                if (!map.isEmpty()) {
                    ret.add(map);
                }
            }
        }

        return ret;
    }

    /**
     * Holds the four text views found at creation, so binding does no view lookups.
     */
    public class LineUpsPlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView team1PlayerNo;
        public TextView team1PlayerName;

        public TextView team2PlayerNo;
        public TextView team2PlayerName;

        public LineUpsPlayerViewHolder(View itemView, TextView team1PlayerNo, TextView team1PlayerName, TextView team2PlayerNo, TextView team2PlayerName) {
            super(itemView);
            this.team1PlayerNo = team1PlayerNo;
            this.team1PlayerName = team1PlayerName;

            this.team2PlayerNo = team2PlayerNo;
            this.team2PlayerName = team2PlayerName;
        }
    }

    /**
     * Header holder that keeps the single title view from recycler_header_lc_line_ups.
     */
    public class LCLineUpsTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LCLineUpsTitleViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
