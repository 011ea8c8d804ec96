/*
 * Lists matches under group headers, with each match row followed by a variable number of fact
 * lines. processData flattens a list of group maps: each group becomes a header map holding the
 * group's own fields minus "matches", followed by that group's matches. Headers and the fixture
 * part of each row reuse static helpers of LiveScoresRecyclerAdapter and
 * SimpleFixtureRecyclerAdapter, so the layouts used here must contain the views those helpers
 * expect. Fact views are inflated into the row's "facts" LinearLayout each time a row is bound.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class LiveBetFactsAdapter extends PrinerelRecyclerAdapter {

    public LiveBetFactsAdapter(Fragment fragment, Object... extras) {
        super(fragment, extras);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> aClass) {
        // The exact-class match means only fact rows alternate backgrounds; headers do not, and
        // neither would a subclass of RowViewHolder.
        return aClass.equals(RowViewHolder.class);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof LiveScoresRecyclerAdapter.HeaderViewHolder) {
            // The header map still holds the group's fields, and the shared live-scores binder
            // reads them.
            LiveScoresRecyclerAdapter.onBindLiveScoresHeaderViewHolder(((LiveScoresRecyclerAdapter.HeaderViewHolder) holder), data);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof RowViewHolder) {
            Object data = getItemData(position);

            RowViewHolder rowViewHolder = (RowViewHolder) holder;

            // The fixture part is bound through the embedded sub-holder, which was built from the
            // same row view.
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder(rowViewHolder.subViewHolder, data);

            LayoutInflater inflater = LayoutInflater.from(rowViewHolder.facts.getContext());

            ArrayList<Object> facts = PrinerelDataUtils.getList("facts", data);

            // Fact views are cleared before refilling because the holder is recycled, also when
            // "facts" is missing.
            rowViewHolder.facts.removeAllViews();

            if (facts != null) {
                for (Object fact : facts) {
                    // Each fact is inflated against the container for its layout params but not
                    // attached yet. Views for entries that are not Strings, or that lack the
                    // "fact" text view, are discarded.
                    View factView = inflater.inflate(LayoutResIds.recycler_row_live_bet_facts_fact, rowViewHolder.facts, false);

                    if (fact instanceof String) {
                        TextView factTV = factView.findViewById(ViewIds2.fact);
                        if (factTV != null) {
                            factTV.setText((String) fact);
                            rowViewHolder.facts.addView(factView);
                        }
                    }
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String recyclerRowHeader) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every header type uses the live-scores header layout and that adapter's header holder.
        return LiveScoresRecyclerAdapter.onCreateLiveScoresHeaderViewHolder(inflater.inflate(LayoutResIds.recycler_header_live_scores, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            View rowView = inflater.inflate(LayoutResIds.recycler_row_live_bet_facts, parent, false);

            // The sub-holder and the facts container are found in one inflated view, so the
            // fixture views and the facts share a single row.
            SimpleFixtureRecyclerAdapter.RowViewHolder subViewHolder = SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(rowView);

            LinearLayout facts = rowView.findViewById(ViewIds2.facts);

            holder = new RowViewHolder(rowView, subViewHolder, facts);
        }

        return holder;
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... extras) {
        ItemList ret = new ItemList();

        // When getList yields null, the result is an empty list, not null.
        ArrayList<Object> dateMapList = PrinerelDataUtils.getList(null, data);
        if (dateMapList != null) {
            for (Object obj : dateMapList) {
                ItemMap titleMap = new ItemMap();
                // The header map gets the group's entries through copyFrom. "matches" is then
                // removed so the header does not carry the nested list, and the view type marks it
                // as a header.
                titleMap.copyFrom(obj);
                titleMap.remove("matches");
                titleMap.put("ItemViewType", "HEADER_0");
                ret.add(titleMap);

                ArrayList<Object> matches = PrinerelDataUtils.getList("matches", obj);

                if (matches != null) {
                    // Matches are added as they are, with no ItemViewType entry, right after their
                    // group's header.
                    ret.addAll(matches);
                }
            }
        }

        return ret;
    }

    /**
     * Static holder that pairs the fixture sub-holder with the LinearLayout that receives fact
     * views.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public SimpleFixtureRecyclerAdapter.RowViewHolder subViewHolder;
        public LinearLayout facts;

        public RowViewHolder(@NonNull View itemView, SimpleFixtureRecyclerAdapter.RowViewHolder subViewHolder, LinearLayout facts) {
            super(itemView);
            this.subViewHolder = subViewHolder;
            this.facts = facts;
        }
    }
}
