/*
 * Shows league standings split into six group sections, each filled separately. setGroupData maps
 * a group name to its section id, passes the data and name to setData and refreshes only that
 * section. processData copies the group's "teams" list and puts a header item before it whose
 * "name" is the group name taken from the params. Header and row types each have a create and bind
 * pair: headers use a local holder with one text view, and rows use the
 * SimpleLeagueStandingsAdapter helpers. Under Euro2024TabLayoutFragment, rows get the shade colors
 * from ColorResources.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.fragment.front.tablayout.Euro2024TabLayoutFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class Euro2024LeagueStandingsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {
    // 1. GOZDE BULUNDURULACAK OLAN SECTION'LAR:
    public static final int SECTION_EURO_2024_LS_GROUP_F = 0;
    public static final int SECTION_EURO_2024_LS_GROUP_A = 1;
    public static final int SECTION_EURO_2024_LS_GROUP_B = 2;
    public static final int SECTION_EURO_2024_LS_GROUP_C = 3;
    public static final int SECTION_EURO_2024_LS_GROUP_D = 4;
    public static final int SECTION_EURO_2024_LS_GROUP_E = 5;
    // 2. SETGROUPDATA() ILE BELIRLENEN PARAMETRENIN ORDER'I:
    public static final int GROUP_NAME_PARAM_ORDER = 0;

    public Euro2024LeagueStandingsRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    /**
     * Returns the first param only when it is a String; null or empty params, or a non-String such
     * as 42, give null, and the header name is then null.
     */
    @Nullable
    public static String extractGroupNameFromParams(Object... params) {
        String groupName = null;
        if (params != null && params.length > 0) {
            Object param = params[GROUP_NAME_PARAM_ORDER];
            if (param instanceof String) {
                groupName = (String) param;
            }
        }
        return groupName;
    }

    /**
     * Only standings rows alternate their background; header holders do not.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        return viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class);
    }

    /**
     * Replaces super's color only when both checks pass: the adapter sits under
     * Euro2024TabLayoutFragment and the holder is a standings row.
     */
    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int position) {
        int color = super.firstAlternatingBackgroundColor(viewHolderClass, position);
        if (isUnderParentFragment(Euro2024TabLayoutFragment.class) && viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            color = ColorResources.recycler_row_euro_2024_shade_bg_color;
        }
        return color;
    }

    /**
     * The one row view type name; onCreateViewHolder matches it to inflate standings rows.
     */
    @Override
    public List<String> getItemViewTypes() {
        return ListUtils.listOf("leaguestandings");
    }

    /**
     * Every section is built with setEnabled(false).
     */
    @Override
    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_F)
                        .setEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_A)
                        .setEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_B)
                        .setEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_C)
                        .setEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_D)
                        .setEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_LS_GROUP_E)
                        .setEnabled(false).build()
        );
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        // The item is read for any holder, but only a HeaderViewHolder uses its "name" value.
        Object item = getItemData(position);

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).countryName.setText(PrinerelDataUtils.getString("name", item));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Positions the base class treats as predefined are left to super; only data rows are
        // bound here.
        if (!isPreDefinedViewWithViewPosition(position)) {
            Object item = getItemData(position);
            if (holder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
                // The third argument is passed as null.
                SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder((SimpleLeagueStandingsAdapter.RowViewHolder) holder, item, null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String viewTypeStr) {
        RecyclerView.ViewHolder holder = super.onCreateHeaderViewHolder(parent, viewType, viewTypeStr);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // For other view types, the holder from super is returned unchanged.
        if (isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                // 3. HEADERVIEW TYPE ATAMALARI:
                case "HEADER_" + GROUP_NAME_PARAM_ORDER: {
                    int layoutResId = LayoutResIds.recycler_header_euro_2024_league_standings_blue;
                    View row = inflater.inflate(layoutResId, parent, false);

                    TextView countryName = row.findViewById(ViewIds2.countryName);

                    holder = new HeaderViewHolder(row, countryName);
                }
                break;
            }
        }

        return holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Unknown non-predefined type names fall through and keep super's holder.
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case "leaguestandings": {
                    int layoutResId = LayoutResIds.recycler_row_simple_league_standings;
                    View item = inflater.inflate(layoutResId, parent, false);

                    holder = SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(item);
                }
                break;
            }
        }

        return holder;
    }

    @Override
    public ItemList processData(Object data, SectionConfig section, boolean append, Object... params) {
        // If data has an "error" value, the list stays empty and gets no header either.
        ItemList arrangedList = new ItemList();

        if (PrinerelDataUtils.getValue("error", data) == null) {
            ItemList teams = PrinerelDataUtils.getList("teams", data);
            if (teams != null) {
                // A null "teams" list leaves only the header row.
                arrangedList.addAll(teams);
            }

            // Group header row placed before the team rows
            Map<String, Object> headerItem = new HashMap<>();
            headerItem.put("ItemViewType", "HEADER_" + GROUP_NAME_PARAM_ORDER);
            headerItem.put("name", extractGroupNameFromParams(params));
            // Inserted at index 0 so the header comes before the team rows, e.g. three teams give
            // a header plus three rows.
            arrangedList.add(0, ItemWrapper.wrap(ItemMap.from(headerItem)));

        }

        return arrangedList;
    }

    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int position) {
        int color = super.secondAlternatingBackgroundColor(viewHolderClass, position);
        if (isUnderParentFragment(Euro2024TabLayoutFragment.class) && viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            color = ColorResources.recycler_row_euro_2024_shade_bg_alternate_color;
        }
        return color;
    }

    public void setGroupData(Object data, @NonNull String groupName) {
        // An empty name changes nothing; null is ruled out by @NonNull rather than checked.
        if (!groupName.isEmpty()) {
            // 4. SETGROUPDATA() ÜZERINDEN ID ATAMALARI:
            int sectionId = Integer.MIN_VALUE;
            // Exact, case-sensitive matching: "B Grubu" gives section 2, while "b grubu" falls to
            // default.
            switch (groupName) {
                case "F Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_F;
                    break;
                case "A Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_A;
                    break;
                case "B Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_B;
                    break;
                case "C Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_C;
                    break;
                case "D Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_D;
                    break;
                case "E Grubu":
                    sectionId = SECTION_EURO_2024_LS_GROUP_E;
                    break;
                default:
                    sectionId = Integer.MIN_VALUE;
                    break;
            }

            // Unknown names are ignored; for a known group only its own section is notified after
            // setData.
            if (sectionId != Integer.MIN_VALUE) {
                setData(data, sectionId, groupName);
                notifyDataSetChangedForSection(sectionId);
            }
        }
    }

    /**
     * Holds the header's text view, found by ViewIds2.countryName, which onBindHeaderViewHolder
     * fills with the group name.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView countryName;

        public HeaderViewHolder(@NonNull View view, TextView countryName) {
            super(view);
            this.countryName = countryName;
        }
    }
}
