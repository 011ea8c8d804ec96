/*
 * Shows three separately loaded sections of fixtures, each with a fixed title header.
 * getOrderedSections declares the three section keys in display order. Each public setter stores
 * data for one section through setData and then notifies only that section. processData prepends a
 * "HEADER_0" title map, chosen by section key, to a non-empty list. Rows reuse
 * SimpleFixtureRecyclerAdapter's static create and bind helpers; headers use
 * LiveMatchesRoomTitleViewHolder.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class LiveMatchesRoomRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * These keys are used in getOrderedSections, in the setters and in the processData switch, so
     * adding a section means changing all three places.
     */
    private static final int SECTION_TODAY_GAMES = 0;
    private static final int SECTION_FUTURE_GAMES = 1;
    private static final int SECTION_PAST_GAMES = 2;

    public LiveMatchesRoomRecyclerAdapter(Fragment fragment, Object... extras) {
        super(fragment, extras);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        SectionConfig.SectionConfigBuilder builder0 = new SectionConfig.SectionConfigBuilder(SECTION_TODAY_GAMES);
        SectionConfig.SectionConfigBuilder builder1 = new SectionConfig.SectionConfigBuilder(SECTION_FUTURE_GAMES);
        SectionConfig.SectionConfigBuilder builder2 = new SectionConfig.SectionConfigBuilder(SECTION_PAST_GAMES);

        // The order of this list is the order in which the sections are handed to the base
        // adapter: today, future, past.
        return Arrays.asList(
                builder0.build(),
                builder1.build(),
                builder2.build()
        );
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof LiveMatchesRoomTitleViewHolder) {
            LiveMatchesRoomTitleViewHolder liveMatchesRoomTitleViewHolder = (LiveMatchesRoomTitleViewHolder) holder;
            // Reads the "Title" key that processData writes; it is absent when the section key
            // matched no case.
            liveMatchesRoomTitleViewHolder.title.setText(PrinerelDataUtils.getString("Title", data));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        // Only fixture rows are bound here, through the shared helper; other holder types are left
        // to the base class.
        if (holder instanceof SimpleFixtureRecyclerAdapter.RowViewHolder) {
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder((SimpleFixtureRecyclerAdapter.RowViewHolder) holder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String recyclerRowHeader) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View rowView = inflater.inflate(LayoutResIds.recycler_header_live_match_room, parent, false);

        TextView title = rowView.findViewById(ViewIds2.title);

        return new LiveMatchesRoomTitleViewHolder(rowView, title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // The layout must contain the views that onCreateSimpleFixtureRowViewHolder looks up.
            View rowView = inflater.inflate(LayoutResIds.recycler_row_simple_fixture_2, parent, false);

            holder = SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(rowView);
        }

        return holder;
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... extras) {
        // Null is returned for non-list or empty input, so an empty section gets no header at all.
        if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
            ItemList list = (ItemList) data;

            ItemMap titleMap = new ItemMap();
            titleMap.put("ItemViewType", "HEADER_0");

            String title = null;

            // A key outside the three cases leaves title null, and the header map then has no
            // "Title" entry.
            switch (sectionConfig.getKey()) {
                case SECTION_TODAY_GAMES:
                    title = "G\u00dcN\u00dcN MA\u00c7LARI";
                    break;

                case SECTION_FUTURE_GAMES:
                    title = "GELECEK MA\u00c7LAR";
                    break;

                case SECTION_PAST_GAMES:
                    title = "GE\u00c7M\u0130\u015e MA\u00c7LAR";
                    break;
            }

            if (title != null) {
                titleMap.put("Title", title);
            }

            // The header goes in at index 0 of the incoming list itself, and that same list object
            // is returned.
            list.add(0, titleMap);

            return list;
        } else {
            return null;
        }
    }

    public void setFutureGamesData(Object data) {
        // The data is stored before the section is notified, so a rebind triggered by the
        // notification sees the new data.
        setData(data, SECTION_FUTURE_GAMES);
        notifyDataSetChangedForSection(SECTION_FUTURE_GAMES);
    }

    public void setPastGamesData(Object data) {
        setData(data, SECTION_PAST_GAMES);
        notifyDataSetChangedForSection(SECTION_PAST_GAMES);
    }

    /**
     * Same steps as the other setters, for the section listed first.
     */
    public void setTodayGamessData(Object data) {
        setData(data, SECTION_TODAY_GAMES);
        notifyDataSetChangedForSection(SECTION_TODAY_GAMES);
    }

    /**
     * Static header holder that keeps the title view found in recycler_header_live_match_room.
     */
    public static class LiveMatchesRoomTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LiveMatchesRoomTitleViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
