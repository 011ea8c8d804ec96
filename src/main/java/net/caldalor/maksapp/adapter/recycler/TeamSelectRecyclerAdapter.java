/*
 * Shows a list of teams as rows with a logo, a name and a switch, and saves each switch change in
 * the SelectedTeamData singleton. The first adapter parameter, read in processAdapterParams, is
 * the hosting dialog class, and it sets the mode. Under TeamSelectFragment a switch marks the one
 * selected team. Under TeamFollowFragment it follows or unfollows a team. Binding reads the same
 * singleton to set each switch and writes the row position into the switch tag, which the shared
 * click listener reads back to find the item; after every click the whole list is redrawn.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.fragment.dialog.TeamFollowFragment;
import net.caldalor.maksapp.fragment.dialog.TeamSelectFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SwitchTouchHandler;
import unnamed.SelectedTeamData;
import unnamed.ViewIds2;

public class TeamSelectRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the first adapter parameter. Binding and clicks both call equals on it, so it
     * must be set before the first row is bound.
     */
    private Class holderFragmentClass;
    /**
     * Created once and attached to every row's switch. It holds no per-row state and finds its
     * item only through the view tag.
     */
    private ToggleSwitchClickListener toggleSwitchOnClickListener;

    /**
     * Index of the hosting dialog class within the adapter parameters.
     */
    private final static int RECYCLER_VIEW_HOLDER_FRAGMENT_CLASS_PARAM_ORDER = 0;

    public TeamSelectRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "teamId";
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> targetClass) {
        return (targetClass.equals(RowViewHolder.class)); //başka sınıfların satırlarında arkaplan renkleri alternate olmayacak
    }

    /**
     * Analytics handler for the row switches. The label and item name are the team name of the
     * tagged row. The event name and category come from the host dialog's simple class name, for
     * example "SwitchTouch_TeamFollowFragment".
     */
    public class ToggleSwitchClickListener extends SwitchTouchHandler {

        @Override
        public String getEventLabel(View view) {
            return PrinerelDataUtils.getString("teamName", getItemData((int) view.getTag()));
        }

        @Override
        public String getEventName(View view) {
            return "SwitchTouch_" + holderFragmentClass.getSimpleName();
        }

        @Override
        public Bundle getEventBundle(View view) {
            Bundle contentBundle = new Bundle();
            String category= holderFragmentClass.getSimpleName();
            contentBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, PrinerelDataUtils.getString("teamName", getItemData((int) view.getTag())));
            contentBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
            return contentBundle;

        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // The switch has already toggled by the time its click listener runs, so isChecked
            // gives the newly requested state.
            boolean isToggled = ((Switch) view).isChecked();

            // The position written into the tag by the last bind of this row.
            int teamItemPosition = (int) view.getTag();
            ItemMap teamItem = (ItemMap) getItemData(teamItemPosition);

            // A host class matching neither dialog stores nothing, but the list is still redrawn
            // below.
            if (holderFragmentClass.equals(TeamSelectFragment.class)) {
                SelectedTeamData.getInstance().setSelectedTeam(teamItem, isToggled);
                SelectedTeamData.getInstance().saveSelectedTeam();
            } else
            if (holderFragmentClass.equals(TeamFollowFragment.class)) {
                SelectedTeamData.getInstance().setTeamFollowed(teamItem, isToggled);
                SelectedTeamData.getInstance().saveFollowedTeams();
            }
            // In select mode only the selected team's row reads as on when bound. Redrawing every
            // row is what turns off the switch of the team that was selected before.
            notifyDataSetChanged();
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public Switch toggleSwitch;

        public RowViewHolder(View itemView, ImageView thumb, TextView title, Switch toggleSwitch) {
            super(itemView);
            this.thumb = thumb;
            this.title = title;
            this.toggleSwitch = toggleSwitch;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // View types the base reports as predefined keep the holder it built. Every other type
        // gets the team row layout.
        if (!isPreDefinedViewWithViewType(viewType)) {
                View view = inflater.inflate(LayoutResIds.recycler_row_team, viewGroup, false);

                ImageView thumb = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
                TextView title = view.findViewById(ViewIds2.title);
                Switch toggleSwitch = view.findViewById(ViewIds2.toggleSwitch);

                viewHolder = new RowViewHolder(view, thumb, title, toggleSwitch);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object item = getItemData(position);

        if (holder instanceof RowViewHolder) {
            RowViewHolder rowHolder = (RowViewHolder) holder;

            // The logo URL is the "96x96" entry of the item's "logos" value. Glide loads it only
            // when that entry is present.
            String thumbUrl = PrinerelDataUtils.getString("96x96", PrinerelDataUtils.getValue("logos", item));
            if (thumbUrl != null)
                Glide.with(getContext()).load(thumbUrl).into(rowHolder.thumb);

            String teamName = PrinerelDataUtils.getString("teamName", item);
            rowHolder.title.setText(teamName);

            // Defaults to off. A host other than the two dialogs, or select mode with no stored
            // team id, shows the switch unchecked.
            boolean isToggled = false;

            if (holderFragmentClass.equals(TeamSelectFragment.class)) {
                String teamId = SelectedTeamData.getInstance().getSelectedTeamId();
                if (teamId != null)
                    isToggled = PrinerelDataUtils.getString("teamId", item).equalsIgnoreCase(teamId);
            } else if (holderFragmentClass.equals(TeamFollowFragment.class)) {
                isToggled = SelectedTeamData.getInstance().isTeamFollowed(PrinerelDataUtils.getString("teamId", item));
            }
            rowHolder.toggleSwitch.setChecked(isToggled);

            // Holders are recycled across positions, so the tag is rewritten on every bind to keep
            // the listener pointing at the current item.
            rowHolder.toggleSwitch.setTag(position);
            rowHolder.toggleSwitch.setOnClickListener(toggleSwitchOnClickListener);
        }

    }

    @Override
    public void processAdapterParams(Object... params) {
        super.processAdapterParams(params);

        // A null or empty parameter array leaves holderFragmentClass as it was. A first element
        // that is not a Class makes the cast throw ClassCastException.
        if (params != null)
            if (params.length > 0)
                holderFragmentClass = (Class) params[RECYCLER_VIEW_HOLDER_FRAGMENT_CLASS_PARAM_ORDER];

        // The null check means processing the parameters again keeps the same listener instance.
        if (toggleSwitchOnClickListener == null)
            toggleSwitchOnClickListener = new ToggleSwitchClickListener();

    }
}
