/*
 * Shows a list of teams as rows that hold only a logo. processData takes the list stored under
 * "teams" in the data, so each element becomes one row. onCreateViewHolder inflates a single row
 * layout with a logo view, and onBindViewHolder loads each team's logo with Glide or clears it
 * when none is given. setTeamsData stores new data and then refreshes the unknown section.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class FirstElevenTeamSelectionRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public FirstElevenTeamSelectionRecyclerAdapter(Fragment fragment, Object... forwardConfig) {
        super(fragment, forwardConfig);
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... forwardConfig) {
        // Only the "teams" entry of the data is used, and each of its elements becomes one row.
        return PrinerelDataUtils.getList("teams", data);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Supplies "teamId" to the base class as the unknown section's compare key.
        return "teamId";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object itemData = getItemData(position);

        // Only holders created by this class are bound here, and any other holder keeps what the
        // base class set.
        if(holder instanceof TeamViewHolder){
            TeamViewHolder searchResultHolder = (TeamViewHolder) holder;

            String teamLogo = PrinerelDataUtils.getString("teamLogo", itemData);
            // Without a logo URL the image is not loaded but cleared, so a recycled row does not
            // keep an earlier team's logo.
            if (teamLogo != null && !teamLogo.isEmpty()) {
                com.bumptech.glide.Glide.with(searchResultHolder.itemView).load(teamLogo).into(TeamViewHolder.getLogo(searchResultHolder));
            } else {
                // Clearing through Glide first also cancels any load still pending for this view,
                // so a slow earlier request cannot put an old logo back afterwards.
                com.bumptech.glide.Glide.with(searchResultHolder.itemView).clear(TeamViewHolder.getLogo(searchResultHolder));
                TeamViewHolder.getLogo(searchResultHolder).setImageDrawable(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every non-predefined view type shares this single row layout.
        if (!isPreDefinedViewWithViewType(viewType)) {
            view = layoutInflater.inflate(LayoutResIds.recycler_view_first_eleven_team_selection, parent, false);
            // The layout needs a view with this id, because binding uses it without a null check.
            ImageView logo = view.findViewById(ViewIds2.team_logo);

            viewHolder = new TeamViewHolder(view, logo);
        }

        return viewHolder;
    }

    public void setTeamsData(Object data) {
        // The data is stored before the unknown section is refreshed, so the refresh reads the new
        // teams.
        setData(data);
        notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder{
        public ImageView logo;

        public TeamViewHolder(@NonNull View itemView, ImageView logo) {
            super(itemView);
            this.logo = logo;
        }

        /**
         * Static accessor for the public logo field, used in the bind step.
         */
        public static ImageView getLogo(TeamViewHolder holder) {
            return holder.logo;
        }
    }
}
