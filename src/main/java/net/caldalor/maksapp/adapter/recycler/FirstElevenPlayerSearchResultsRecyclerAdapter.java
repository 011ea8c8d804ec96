/*
 * Lists player search results, and each row shows a photo and a name. onCreateViewHolder inflates
 * a single row layout for every view type the base class does not treat as predefined, and wraps
 * it in a SearchResultViewHolder. onBindViewHolder loads the photo URL with Glide and sets the
 * name. setPlayerSearchResultsData stores new results and then refreshes the unknown section.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class FirstElevenPlayerSearchResultsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public FirstElevenPlayerSearchResultsRecyclerAdapter(Fragment fragment, Object... forwardConfig) {
        super(fragment, forwardConfig);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Supplies "id" to the base class as the unknown section's compare key.
        return "id";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object itemData = getItemData(position);

        // Only holders created by this class are filled here, and any other holder keeps what the
        // base class bound.
        if (holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder searchResultHolder = (SearchResultViewHolder) holder;

            // Glide.with on the row view ties the image request to the lifecycle that view belongs
            // to.
            com.bumptech.glide.Glide.with(searchResultHolder.itemView).load(PrinerelDataUtils.getString("photoUrl", itemData)).into(searchResultHolder.photo);
            searchResultHolder.name.setText(PrinerelDataUtils.getString("name", itemData));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // Every non-predefined view type gets this same row layout, so there is only one kind
            // of result row.
            view = layoutInflater.inflate(LayoutResIds.recycler_row_first_eleven_player_selector_dialog_player_search_result, parent, false);
            ImageView photo = view.findViewById(ViewIds2.playerPhoto);
            TextView name = view.findViewById(ViewIds2.playerName);
            viewHolder = new SearchResultViewHolder(view, photo, name);
        }

        return viewHolder;
    }

    /**
     * The results are stored before the unknown section is refreshed, so the refresh sees them.
     */
    public void setPlayerSearchResultsData(Object data) {
        setData(data);
        notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
    }

    /**
     * Keeps the photo and name views found at creation, for reuse on each bind.
     */
    public static class SearchResultViewHolder extends RecyclerView.ViewHolder{
        public ImageView photo;
        public TextView name;

        public SearchResultViewHolder(@NonNull View itemView, ImageView photo, TextView name) {
            super(itemView);
            this.photo = photo;
            this.name = name;
        }
    }
}
