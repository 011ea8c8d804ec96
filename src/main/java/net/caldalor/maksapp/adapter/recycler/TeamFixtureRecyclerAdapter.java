/*
 * Shows a team's fixture list using the compact fixture row shared with
 * SimpleFixtureRecyclerAdapter. processData takes the raw data's "matches" list as it is.
 * postProcessData then scans the stored rows and records a position two rows before the first
 * match not yet started, which callers read through getFirstNotStartedMatchPosition. The row's
 * query callback opens SearchActivity with an ACTION_SEARCH intent.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;

public class TeamFixtureRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Number of rows kept above the first unstarted match, so the stored position lands two rows
     * earlier.
     */
    private static final int NOT_START_MATCH_OFFSET = 2;

    /**
     * Holds 0 until a scan finds an unstarted match, and keeps its last value when a later scan
     * finds none.
     */
    private int firstNotStartedMatchPosition;

    public TeamFixtureRecyclerAdapter(Fragment fragment, Object... additionalData) {
        super(fragment, additionalData);
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... additionalData) {
        // No header rows are added; the list from getList is returned directly.
        return PrinerelDataUtils.getList("matches", rawData);
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... additionalData) {
        super.postProcessData(sectionConfig, append, additionalData);
        if (getData() != null) {
            for (int i = 0; i < getData().size(); i++) {
                // getStringOr supplies "", so a row without the flag never matches. Example: a
                // first "N" at index 5 stores 3, while a first "N" at index 0 or 1 stores -2 or
                // -1.
                if (PrinerelDataUtils.getStringOr("matchIsStarted", getItemData(i), "").equalsIgnoreCase("N")) {
                    firstNotStartedMatchPosition = i - NOT_START_MATCH_OFFSET;
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type that is not predefined gets the compact fixture row.
        if (!isPreDefinedViewWithViewType(viewType)) {
            return SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureCompactRowViewHolder(inflater.inflate(LayoutResIds.recycler_row_simple_fixture_compact, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof SimpleFixtureRecyclerAdapter.RowViewHolderCompact) {
            SimpleFixtureRecyclerAdapter.RowViewHolderCompact simpleFixtureCompactViewHolder = (SimpleFixtureRecyclerAdapter.RowViewHolderCompact) viewHolder;
            Object rawData = getItemData(position);
            // Row binding is delegated to SimpleFixtureRecyclerAdapter. The lambda turns a query
            // handed back by the row into a search screen launch.
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureCompactRowViewHolder(getContext(), simpleFixtureCompactViewHolder, rawData, query -> {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.setAction(Intent.ACTION_SEARCH);
                intent.putExtra("query", query);
                getContext().startActivity(intent);
            });
        }
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Compare key used for this adapter's data, which has no configured section.
        return "id";
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewClass) {
        // Only compact fixture rows get alternating backgrounds.
        return itemViewClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolderCompact.class);
    }

    public int getFirstNotStartedMatchPosition() {
        return firstNotStartedMatchPosition;
    }
}
