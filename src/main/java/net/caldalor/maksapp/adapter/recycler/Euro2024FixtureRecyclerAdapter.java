/*
 * Flattens a fixture payload grouped by date into one RecyclerView list. Each date becomes a date
 * header, and each of its groups becomes a group-name header followed by that group's matches.
 * processData builds the header entries as new maps tagged with the two types from
 * getHeaderViewTypes and adds the match entries as they come. onCreateHeaderViewHolder turns
 * predefined header types into date or group holders. Every other view type becomes a simple
 * fixture row with a Euro 2024 layout and its own pair of alternating colours.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ColorResources;
import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class Euro2024FixtureRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * This is the only item view type registered. onCreateViewHolder does not read the string and
     * builds the same row for every non-predefined type.
     */
    public static final String SIMPLE_FIXTURE_ITEM_VIEW_TYPE = "simple_fixture";

    /**
     * processData writes these header strings into the header maps, and onCreateHeaderViewHolder
     * switches on them.
     */
    private static final String EURO_2024_FIXTURE_HEADER_TEAM_DATE_ITEM_VIEW_TYPE = "HEADER_date";
    private static final String EURO_2024_FIXTURE_HEADER_TEAM_GROUP_NAME_ITEM_VIEW_TYPE = "HEADER_group_name";

    // Constructors

    public Euro2024FixtureRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    // Overridden methods

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only fixture rows alternate; date and group headers return false.
        return viewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class);
    }

    @Override
    public List<String> getHeaderViewTypes() {
        return Arrays.asList(EURO_2024_FIXTURE_HEADER_TEAM_DATE_ITEM_VIEW_TYPE, EURO_2024_FIXTURE_HEADER_TEAM_GROUP_NAME_ITEM_VIEW_TYPE);
    }

    @Override
    public List<String> getItemViewTypes() {
        return ListUtils.listOf(SIMPLE_FIXTURE_ITEM_VIEW_TYPE);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Items of sections with no other compare key are compared by their "id" field.
        return "id";
    }

    @Override
    public void onBindHeaderViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        final Object item = getItemData(position);

        // Date headers show the "date" value and group headers the "name" value stored by
        // processData; the name already ends in " GRUBU".
        if (holder instanceof DateHeaderViewHolder) {
            ((DateHeaderViewHolder) holder).title.setText(PrinerelDataUtils.getString("date", item));
        } else if (holder instanceof GroupNameHeaderViewHolder) {
            ((GroupNameHeaderViewHolder) holder).title.setText(PrinerelDataUtils.getString("name", item));
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Object item = getItemData(position);

        // Only fixture rows have data to bind, through the static binder of
        // SimpleFixtureRecyclerAdapter.
        if (holder instanceof SimpleFixtureRecyclerAdapter.RowViewHolder) {
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder((SimpleFixtureRecyclerAdapter.RowViewHolder) holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewTypeString) {
        final RecyclerView.ViewHolder defaultResult = super.onCreateHeaderViewHolder(parent, viewType, itemViewTypeString);

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Unlike rows, header holders are built only for predefined view types. The two known
        // strings get their own layouts, and anything else returns the superclass holder.
        if (isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case EURO_2024_FIXTURE_HEADER_TEAM_DATE_ITEM_VIEW_TYPE: {
                    final View layout = inflater.inflate(LayoutResIds.recycler_header_euro_2024_fixture_date, parent, false);
                    final TextView title = layout.findViewById(ViewIds2.title);

                    return new DateHeaderViewHolder(layout, title);
                }

                case EURO_2024_FIXTURE_HEADER_TEAM_GROUP_NAME_ITEM_VIEW_TYPE: {
                    final View layout = inflater.inflate(LayoutResIds.recycler_header_euro_2024_fixture_group_name, parent, false);
                    final TextView title = layout.findViewById(ViewIds2.title);

                    return new GroupNameHeaderViewHolder(layout, title);
                }
            }
        }

        return defaultResult;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder defaultResult = super.onCreateViewHolder(parent, viewType);

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every non-predefined view type becomes a fixture row whatever its string, so only
        // predefined types reach the superclass result.
        if (!isPreDefinedViewWithViewType(viewType)) {
            return SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(
                    inflater.inflate(
                            LayoutResIds.recycler_row_simple_fixture_euro_2024,
                            parent,
                            false
                    )
            );
        }

        return defaultResult;
    }

    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int position) {
        final int defaultResult = super.secondAlternatingBackgroundColor(viewHolderClass, position);

        // Fixture rows use the Euro 2024 alternate colour; other holders get the superclass
        // colour.
        if (viewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)) {
            return ColorResources.recycler_row_euro_2024_bg_alternate_color;
        }

        return defaultResult;
    }

    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int position) {
        final int defaultResult = super.firstAlternatingBackgroundColor(viewHolderClass, position);

        // Fixture rows use the Euro 2024 base colour; other holders get the superclass colour.
        if (viewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)) {
            return ColorResources.recycler_row_euro_2024_bg_color;
        }

        return defaultResult;
    }

    @Override
    public ItemList processData(Object data, SectionConfig section, boolean append, Object... params) {
        // Null data gives null, but non-null data with no dates gives an empty list.
        if (data != null) {
            switch (section.getKey()) {
                // The switch has only a default branch, so every section key builds the same list.
                default: {
                    final ItemList result = new ItemList();

                    // The date list is read with a null key.
                    final ItemList dates = PrinerelDataUtils.getList(null, data);
                    if (dates != null && !dates.isEmpty()) {
                        for (final Object date : dates) {
                            {
                                final Map<String, Object> item = new HashMap<>();
                                item.put("ItemViewType", EURO_2024_FIXTURE_HEADER_TEAM_DATE_ITEM_VIEW_TYPE);
                                // Each date gets a header holding its "date" string, even when it
                                // has no groups.
                                item.put("date", PrinerelDataUtils.getString("date", date));
                                result.add(ItemWrapper.wrap(ItemMap.from(item)));
                            }

                            final ItemList groups = PrinerelDataUtils.getList("groups", date);
                            if (groups != null && !groups.isEmpty()) {
                                for (Object group : groups) {
                                    {
                                        final Map<String, Object> item = new HashMap<>();
                                        item.put("ItemViewType", EURO_2024_FIXTURE_HEADER_TEAM_GROUP_NAME_ITEM_VIEW_TYPE);
                                        // " GRUBU" is appended to the group name, with "-" used
                                        // when the name is missing. A group named "A" shows "A
                                        // GRUBU" and an unnamed group shows "- GRUBU".
                                        item.put("name", PrinerelDataUtils.getStringOr("name", group, "-") + " GRUBU");
                                        result.add(ItemWrapper.wrap(ItemMap.from(item)));
                                    }

                                    final ItemList matches = PrinerelDataUtils.getList("matches", group);
                                    if (matches != null && !matches.isEmpty()) {
                                        // Match entries are appended unchanged and in order after
                                        // their group header. For example, one date with groups of
                                        // 2 and 3 matches gives 1 + (1 + 2) + (1 + 3) = 8 items.
                                        result.addAll(matches);
                                    }
                                }
                            }
                        }
                    }

                    return result;
                }
            }
        }

        return null;
    }

    // Nested Classes

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {

        // Fields

        public TextView title;

        // Constructors

        public DateHeaderViewHolder(View itemView, TextView title) {
            // The caller looks up the title view, so this holder only stores it.
            super(itemView);

            this.title = title;
        }
    }

    public static class GroupNameHeaderViewHolder extends RecyclerView.ViewHolder {

        // Fields

        public TextView title;

        // Constructors

        public GroupNameHeaderViewHolder(View itemView, TextView title) {
            super(itemView);

            this.title = title;
        }
    }
}
