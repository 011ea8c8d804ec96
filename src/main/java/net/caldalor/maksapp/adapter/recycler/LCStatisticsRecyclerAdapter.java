/*
 * Shows one row per statistic, comparing two teams with number labels and proportional bars.
 * processData passes a non-empty ItemList through unchanged and returns null otherwise. Each item
 * supplies "type", "team1" and "team2" strings. onBindViewHolder parses the two values as floats,
 * sizes each bar by weight against their rounded total, and colours the higher side with the
 * "better" colour.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ColorResources;
import unnamed.ResourceHelper;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class LCStatisticsRecyclerAdapter extends PrinerelRecyclerAdapter {


    public LCStatisticsRecyclerAdapter(Fragment fragment, Object... extras) {
        super(fragment, extras);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


        // Only rows created by this adapter are bound here; predefined view types are left to the
        // base class.
        if (holder instanceof StatisticsViewHolder) {
            Object data = getItemData(position);

            StatisticsViewHolder statisticsViewHolder = (StatisticsViewHolder) holder;
            statisticsViewHolder.statisticName.setText(PrinerelDataUtils.getString("type", data));

            String team1Data = PrinerelDataUtils.getString("team1", data);
            String team2Data = PrinerelDataUtils.getString("team2", data);

            statisticsViewHolder.team1Data.setText(team1Data);
            statisticsViewHolder.team2Data.setText(team2Data);

            // Both values must be numeric text such as "54" or "3.5"; Float.parseFloat throws
            // NumberFormatException on other text and NullPointerException on null.
            Float team1 = Float.parseFloat(team1Data);
            Float team2 = Float.parseFloat(team2Data);

            // The weightSum is the rounded total, while the weights below use the raw floats. With
            // 54.6 and 45.4 the total is 55 + 45 = 100, so each bar fills about 54.6% and 45.4% of
            // its own container.
            int roundedTotal = Math.round(team1) + Math.round(team2);

            statisticsViewHolder.team1BarContainer.setWeightSum(roundedTotal);
            statisticsViewHolder.team2BarContainer.setWeightSum(roundedTotal);

            // A width of 0 with a weight lets the LinearLayout size the bar by weight. These new
            // params replace any params the bar had from the XML layout.
            statisticsViewHolder.team1Bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, team1));
            statisticsViewHolder.team2Bar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, team2));

            int team1BetterOrWorseBgColorResId;
            int team2BetterOrWorseBgColorResId;

            // A tie, including 0 against 0, falls to the last branch, and both bars get the
            // "better" colour.
            int compare = team1.compareTo(team2);

            if (compare > 0) {
                team1BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_better_team_bar_bg_color;
                team2BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_worse_team_bar_bg_color;
            } else if (compare < 0) {
                team1BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_worse_team_bar_bg_color;
                team2BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_better_team_bar_bg_color;
            } else {
                team1BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_better_team_bar_bg_color;
                team2BetterOrWorseBgColorResId = ColorResources.recycler_row_lc_statistics_better_team_bar_bg_color;
            }

            // The colour is resolved with a null theme, so the resource value is used without
            // theme attributes.
            statisticsViewHolder.team1Bar.setBackgroundColor(ResourceHelper.getInstance().getColor(team1BetterOrWorseBgColorResId, null));
            statisticsViewHolder.team2Bar.setBackgroundColor(ResourceHelper.getInstance().getColor(team2BetterOrWorseBgColorResId, null));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The base holder is kept for predefined view types; every other type gets a statistics
        // row.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View rowView = inflater.inflate(LayoutResIds.recycler_row_lc_statistics, parent, false);

            TextView team1Data = rowView.findViewById(ViewIds2.team1Data);
            TextView team2Data = rowView.findViewById(ViewIds2.team2Data);
            TextView statisticName = rowView.findViewById(ViewIds2.statisticName);
            LinearLayout team1BarContainer = rowView.findViewById(ViewIds2.team1BarContainer);
            LinearLayout team2BarContainer = rowView.findViewById(ViewIds2.team2BarContainer);
            FrameLayout team1Bar = rowView.findViewById(ViewIds2.team1Bar);
            FrameLayout team2Bar = rowView.findViewById(ViewIds2.team2Bar);

            holder = new StatisticsViewHolder(rowView, team1Data, team2Data, statisticName, team1BarContainer, team2BarContainer, team1Bar, team2Bar);
        }

        return holder;
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... extras) {
        // Returns the input list itself, or null when the input is not an ItemList or is empty.
        return (data instanceof ItemList && !((ItemList) data).isEmpty()) ? (ItemList) data : null;
    }

    /**
     * Caches the three labels and the two bar containers and bars, so binding needs no view
     * lookups.
     */
    public class StatisticsViewHolder extends RecyclerView.ViewHolder {
        public TextView team1Data;
        public TextView team2Data;
        public TextView statisticName;
        public LinearLayout team1BarContainer;
        public LinearLayout team2BarContainer;
        public FrameLayout team1Bar;
        public FrameLayout team2Bar;

        public StatisticsViewHolder(View itemView, TextView team1Data, TextView team2Data, TextView statisticName, LinearLayout team1BarContainer, LinearLayout team2BarContainer, FrameLayout team1Bar, FrameLayout team2Bar) {
            super(itemView);
            this.team1Data = team1Data;
            this.team2Data = team2Data;
            this.statisticName = statisticName;
            this.team1BarContainer = team1BarContainer;
            this.team2BarContainer = team2BarContainer;
            this.team1Bar = team1Bar;
            this.team2Bar = team2Bar;
        }
    }
}
