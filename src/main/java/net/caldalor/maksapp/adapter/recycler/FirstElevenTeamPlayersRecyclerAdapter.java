/*
 * Shows a team's players grouped by playing position, with a title header above each group.
 * processData reads one player list per PlayerPosition from the data. It flattens them into a
 * single list in which a header entry comes before each non-empty group, and it tags every entry
 * with its view type string. Headers have their own create and bind pair, using a HeaderViewHolder
 * with a title. Players use a PlayerViewHolder with a photo and a name. setTeamPlayersData stores
 * new data and then refreshes the unknown section.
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

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class FirstElevenTeamPlayersRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * These type names are written into each entry under "ItemViewType"; the header name is also
     * returned by getHeaderViewTypes.
     */
    public static final String TEAM_PLAYERS_ITEM_VIEW_TYPE = "team_player";

    private static final String TEAM_PLAYERS_HEADER_0_ITEM_VIEW_TYPE = "HEADER_team_players";

    /**
     * The declaration order sets the group order in processData: UNKNOWN first, then GOALKEEPER,
     * DEFENCE, MIDFIELDER and STRIKER.
     */
    public enum PlayerPosition {
        UNKNOWN("unknown"),
        GOALKEEPER("kaleci"),
        DEFENCE("defans"),
        MIDFIELDER("orta_saha"),
        STRIKER("forvet");

        /**
         * The key under which the data holds this position's player list.
         */
        private final String dataKey;

        PlayerPosition(String dataKey) {
            this.dataKey = dataKey;
        }

        public String getDataKey() {
            return dataKey;
        }

        /**
         * Header text shown above this position's group; the default branch is never reached with
         * the five constants declared.
         */
        public String getTitle() {
            switch (this) {
                case UNKNOWN:
                    return "Diğer";
                case GOALKEEPER:
                    return "Kaleci";
                case DEFENCE:
                    return "Defans";
                case MIDFIELDER:
                    return "Orta Saha";
                case STRIKER:
                    return "Forvet";
                default:
                    return null;
            }
        }
    }

    public FirstElevenTeamPlayersRecyclerAdapter(Fragment fragment, Object... forwardConfig) {
        super(fragment, forwardConfig);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(TEAM_PLAYERS_ITEM_VIEW_TYPE);
    }


    @Override
    public List<String> getHeaderViewTypes() {
        return Arrays.asList(TEAM_PLAYERS_HEADER_0_ITEM_VIEW_TYPE);
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... forwardConfig) {
        // Stays null when no position has a non-empty list, so data with no players yields null
        // rather than an empty list.
        ItemList list = null;

        // Flatten the per-position player lists into one list, each group preceded by a header item
        for(PlayerPosition playerPosition : PlayerPosition.values()) {
            ItemList positionList = PrinerelDataUtils.getList(playerPosition.getDataKey(), data);

            // A missing or empty position gets no header, so no empty group appears.
            if (positionList == null || positionList.isEmpty()) {
                continue;
            }

            if (list == null) {
                list = new ItemList();
            }

            // Worked example: one player under "kaleci" and two under "forvet" give five entries.
            // They are the goalkeeper header, that player, the striker header and the two
            // strikers.
            ItemMap sectionMap = new ItemMap();
            sectionMap.put("title", playerPosition.getTitle());
            sectionMap.put("ItemViewType", TEAM_PLAYERS_HEADER_0_ITEM_VIEW_TYPE);
            list.add(sectionMap);

            for(Object item : positionList) {
                // Elements that are not ItemMap are dropped, but the header for their group has
                // already been added.
                if(item instanceof ItemMap) {
                    // The player's own map is tagged in place, so the caller's data changes as
                    // well as the returned list.
                    ItemMap itemMap = (ItemMap) item;
                    ((ItemMap) item).put("ItemViewType", TEAM_PLAYERS_ITEM_VIEW_TYPE);
                    list.add(itemMap);
                }
            }
        }

        return list;
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Supplies "playerId" to the base class as the unknown section's compare key; header
        // entries do not carry this field.
        return "playerId";
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // Headers and players share one flat list, so the same position index reads the header's
        // own map here.
        Object headerItemData = getItemData(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(PrinerelDataUtils.getString("title", headerItemData));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object itemData = getItemData(position);

        if (holder instanceof PlayerViewHolder) {
            PlayerViewHolder searchResultHolder = (PlayerViewHolder) holder;

            // Binds a player row the same way as a search result row: the photo URL goes through
            // Glide and the name is set as text.
            com.bumptech.glide.Glide.with(searchResultHolder.itemView).load(PrinerelDataUtils.getString("photoUrl", itemData)).into(searchResultHolder.photo);
            searchResultHolder.name.setText(PrinerelDataUtils.getString("name", itemData));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, itemViewType);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // There is no predefined check here; a type string other than the header type keeps the
        // holder from the base class.
        switch (getItemViewTypeStringWithViewType(viewType)) {
            case TEAM_PLAYERS_HEADER_0_ITEM_VIEW_TYPE:
                view = layoutInflater.inflate(LayoutResIds.recycler_header_0_first_eleven_player_selector_dialog_team_player, parent, false);
                TextView title = view.findViewById(ViewIds2.title);
                viewHolder = new HeaderViewHolder(view, title);
                break;
        }

        return viewHolder;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // Only the player type is handled, and any other non-predefined type keeps the holder
            // from the base class.
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case TEAM_PLAYERS_ITEM_VIEW_TYPE:
                    view = layoutInflater.inflate(LayoutResIds.recycler_view_first_eleven_player_selector_dialog_team_player, parent, false);
                    ImageView photo = view.findViewById(ViewIds2.playerPhoto);
                    TextView name = view.findViewById(ViewIds2.playerName);
                    viewHolder = new PlayerViewHolder(view, photo, name);
                    break;
            }
        }

        return viewHolder;
    }

    public void setTeamPlayersData(Object data) {
        // The data is stored before the unknown section is refreshed, so the refresh sees it.
        setData(data);
        notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
    }

    /**
     * Holds the title view of one position header.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        public TextView title;

        public HeaderViewHolder(@NonNull View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }

    /**
     * Holds the photo and name views of one player row.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder{
        public ImageView photo;
        public TextView name;

        public PlayerViewHolder(@NonNull View itemView, ImageView photo, TextView name) {
            super(itemView);
            this.photo = photo;
            this.name = name;
        }
    }
}
