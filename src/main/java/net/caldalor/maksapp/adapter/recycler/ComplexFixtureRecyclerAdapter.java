/*
 * Shows league standings and weekly fixtures as two ordered sections of one RecyclerView list.
 * setLeagueStandingsData and setFixtureData pass raw data to the inherited setData. processData
 * flattens each payload into header and row maps tagged with an "ItemViewType" string. The create
 * methods switch on that string to choose layouts and holders, and the bind methods then fill each
 * holder by its class. processAdapterParams stores a sport code that the create methods read, and
 * processData keeps the payload's "activeWeek" for postProcessData, which finds the matching week
 * header and stores its position for getActiveViewPosition.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.app.SearchManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * "Fikstür" ekranındaki toplu liste için adapter.
 * Sadece puan durumu ve Fikstür grupları için.
 */
public class ComplexFixtureRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * processData writes these strings into each row map as "ItemViewType". getItemViewTypes
     * registers them and onCreateViewHolder switches on them, so all three places must use the
     * same values.
     */
    private static final String LEAGUESTANDINGS_ITEM_VIEW_TYPE = "LeagueStandings";
    private static final String FIXTURE_ITEM_VIEW_TYPE = "Fixture";

    /**
     * Section keys. processData switches on them, getOrderedSections lists them in this order, and
     * each setter uses one to replace and refresh a single section.
     */
    private static final int SECTION_LEAGUESTANDINGS = 0;
    private static final int SECTION_FIXTURE = 1;

    // Constructors

    public ComplexFixtureRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    // Overridden Methods

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only these three row holder classes get alternating backgrounds; both header holders
        // return false.
        return viewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)
                || viewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolderCompact.class)
                || viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(LEAGUESTANDINGS_ITEM_VIEW_TYPE, FIXTURE_ITEM_VIEW_TYPE);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Each section names the item field the base class uses as its compare key: "teamId" for
        // standings rows and "id" for fixture rows.
        return Arrays.asList(new SectionConfig.SectionConfigBuilder(SECTION_LEAGUESTANDINGS).setCompareKey("teamId").build(),
                new SectionConfig.SectionConfigBuilder(SECTION_FIXTURE).setCompareKey("id").build());
    }

    @Override
    public void onBindHeaderViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        final Object item = getItemData(position);

        // The standings header has nothing to bind. The week header shows the "Title" that
        // processData copied from the week's "haftaText".
        if (holder instanceof SimpleLeagueStandingsAdapter.HeaderViewHolder) {
            // Bu başlıkta bağlanacak veri yok
        } else if (holder instanceof Header1ViewHolder) {
            ((Header1ViewHolder) holder).title.setText(PrinerelDataUtils.getString("Title", item));
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Object item = getItemData(position);

        // Standings rows and compact fixture rows are filled by static binders shared with their
        // own adapters; any other holder keeps only what super bound.
        if (holder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
            SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder(
                    (SimpleLeagueStandingsAdapter.RowViewHolder) holder,
                    item,
                    null
            );
        } else if (holder instanceof SimpleFixtureRecyclerAdapter.RowViewHolderCompact) {
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureCompactRowViewHolder(
                    getContext(),
                    (SimpleFixtureRecyclerAdapter.RowViewHolderCompact) holder,
                    item,
                    text -> {
                        // Text handed back by the fixture row opens SearchActivity as a standard
                        // ACTION_SEARCH intent, with the text as SearchManager.QUERY, started from
                        // the adapter's context.
                        Intent intent = new Intent(getContext(), SearchActivity.class);
                        intent.setAction(Intent.ACTION_SEARCH);
                        intent.putExtra(SearchManager.QUERY, text);
                        getContext().startActivity(intent);
                    }
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType, String itemViewTypeString) {
        final RecyclerView.ViewHolder defaultResult = super.onCreateHeaderViewHolder(parent, viewType, itemViewTypeString);

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // These header strings are the ones processData writes: "HEADER_0" before the standings
        // rows and "HEADER_1" before each week. Any other string returns the superclass holder
        // created above.
        switch (itemViewTypeString) {
            case "HEADER_0": {
                // leagueStandingsSport picks the layout: 1 gives the basketball variant, while 0
                // and every other value give the standard one. The row layout in
                // onCreateViewHolder follows the same rule.
                return SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsHeaderViewHolder(
                        inflater.inflate(
                                leagueStandingsSport == 0
                                        ? LayoutResIds.recycler_header_simple_league_standings
                                        : leagueStandingsSport == 1
                                        ? LayoutResIds.recycler_header_simple_league_standings_basketball
                                        : LayoutResIds.recycler_header_simple_league_standings,
                                parent,
                                false
                        )
                );
            }

            case "HEADER_1": {
                final View layout = inflater.inflate(LayoutResIds.recycler_header_1_complex_fixture, parent, false);
                final TextView title = layout.findViewById(ViewIds2.title);

                return new Header1ViewHolder(layout, title);
            }

            default:
                return defaultResult;
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder defaultResult = super.onCreateViewHolder(parent, viewType);

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only non-predefined view types are mapped back to their item-type string. Predefined
        // types, and strings that match no case, return the superclass holder.
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case LEAGUESTANDINGS_ITEM_VIEW_TYPE:
                    return SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(
                            inflater.inflate(
                                    leagueStandingsSport == 0
                                            ? LayoutResIds.recycler_row_simple_league_standings
                                            : leagueStandingsSport == 1
                                            ? LayoutResIds.recycler_row_simple_league_standings_basketball
                                            : LayoutResIds.recycler_row_simple_league_standings,
                                    parent,
                                    false
                            )
                    );

                case FIXTURE_ITEM_VIEW_TYPE:
                    return SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureCompactRowViewHolder(
                            inflater.inflate(LayoutResIds.recycler_row_simple_fixture_compact, parent, false)
                    );
            }
        }

        return defaultResult;
    }

    @Override
    public void postProcessData(SectionConfig section, boolean append, Object... params) {
        super.postProcessData(section, append, params);

        // Scans the whole flattened list for the first header whose title contains the active-week
        // string and stores its position. For example, with headers at 0 (standings), 12 and 22,
        // if only the title at 22 contains the string, activeViewPosition becomes 22 and the loop
        // stops.
        if (this.getData() != null) {
            for (int i = 0; i < this.getData().size(); i++) {
                if (isHeaderViewTypeWithPosition(i)) {
                    final Object object = getItemData(i);
                    if (object instanceof ItemMap) {
                        final ItemMap item = (ItemMap) object;
                        // With no search string nothing is stored, and activeViewPosition keeps
                        // the value preProcessData left.
                        if (activeViewDataSearchString != null && !activeViewDataSearchString.isEmpty()) {
                            final String currentItemSearchString = PrinerelDataUtils.getString("Title", item);
                            // This is a plain substring test, so the earliest header containing
                            // the string wins even if later titles also contain it.
                            if (currentItemSearchString != null && currentItemSearchString.contains(activeViewDataSearchString)) {
                                this.activeViewPosition = i;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void preProcessData(Object data,
                               SectionConfig sectionConfig,
                               boolean append,
                               Object... params) {
        super.preProcessData(data, sectionConfig, append, params);

        // Resets to the Integer.MIN_VALUE sentinel, so a position taken from earlier data does not
        // survive when the new data has no matching header.
        this.activeViewPosition = Integer.MIN_VALUE;
    }

    @Override
    public void processAdapterParams(Object... params) {
        super.processAdapterParams(params);

        // The first adapter argument, if there is one, must be an Integer because the cast unboxes
        // it. It selects the standings layouts; with no arguments the field keeps its default of
        // 0, which gives the standard layouts.
        if (params != null && params.length > 0) {
            this.leagueStandingsSport = ((int) params[0]);
        }
    }

    @Override
    public ItemList processData(Object data, SectionConfig section, boolean append, Object... params) {
        switch (section.getKey()) {
            case SECTION_LEAGUESTANDINGS: {
                // Builds one "HEADER_0" entry followed by every map in "teams", each tagged as a
                // standings row; entries that are not maps are dropped. A missing or empty list
                // breaks out and the method returns null.
                final ItemList teams = PrinerelDataUtils.getList("teams", data);
                if (teams != null && !teams.isEmpty()) {
                    final ItemList result = new ItemList();

                    {
                        final ItemMap item = new ItemMap();
                        item.put("ItemViewType", "HEADER_0");
                        result.add(item);
                    }

                    for (Object team : teams) {
                        if (team instanceof ItemMap) {
                            final ItemMap item = (ItemMap) team;
                            item.put("ItemViewType", ComplexFixtureRecyclerAdapter.LEAGUESTANDINGS_ITEM_VIEW_TYPE);
                            result.add(item);
                        }
                    }

                    return result;
                }

                break;
            }

            case SECTION_FIXTURE: {
                // The active week is read before the weeks list is checked, so it is updated even
                // when "weeks" is missing or empty.
                this.activeViewDataSearchString = PrinerelDataUtils.getString("activeWeek", data);

                final ItemList weeks = PrinerelDataUtils.getList("weeks", data);
                if (weeks != null && !weeks.isEmpty()) {
                    final ItemList result = new ItemList();

                    for (Object week : weeks) {
                        {
                            final ItemMap item = new ItemMap();
                            // Every week gets a header, titled from its "haftaText", even when it
                            // has no matches. For example, weeks with 3 and 0 matches give header,
                            // three rows, header: five items.
                            item.put("Title", PrinerelDataUtils.getString("haftaText", week));
                            item.put("ItemViewType", "HEADER_1");
                            result.add(item);
                        }

                        final ItemList matches = PrinerelDataUtils.getList("matches", week);
                        if (matches != null && !matches.isEmpty()) {
                            for (Object match : matches) {
                                if (match instanceof ItemMap) {
                                    final ItemMap item = (ItemMap) match;
                                    item.put("ItemViewType", ComplexFixtureRecyclerAdapter.FIXTURE_ITEM_VIEW_TYPE);
                                    result.add(item);
                                }
                            }
                        }
                    }

                    return result;
                }

                break;
            }
        }

        // Null is returned for an unknown section key and for a section whose source list is
        // missing or empty.
        return null;
    }

    // Methods

    public int getActiveViewPosition() {
        // Integer.MIN_VALUE means no header matched the active week, so callers must test for it
        // before using the value as a position.
        return this.activeViewPosition;
    }

    public void setFixtureData(Object data) {
        // Replaces the fixture section's data, then notifies only that section.
        setData(data,
                SECTION_FIXTURE
        );
        notifyDataSetChangedForSection(SECTION_FIXTURE);
    }

    public void setLeagueStandingsData(Object data) {
        setData(data,
                SECTION_LEAGUESTANDINGS
        );
        notifyDataSetChangedForSection(SECTION_LEAGUESTANDINGS);
    }

    // Nested Classes

    public static class Header1ViewHolder extends RecyclerView.ViewHolder {

        // Fields

        public TextView title;

        // Constructors

        public Header1ViewHolder(View itemView, TextView title) {
            // The caller looks up the title view, so this holder only stores it.
            super(itemView);

            this.title = title;
        }
    }

    // Fields

    private int leagueStandingsSport;
    /**
     * Integer.MIN_VALUE marks that no active week header was found; postProcessData overwrites it
     * with a real list position.
     */
    private int activeViewPosition = Integer.MIN_VALUE;
    /**
     * Carries the "activeWeek" value from processData to postProcessData.
     */
    private String activeViewDataSearchString;
}
