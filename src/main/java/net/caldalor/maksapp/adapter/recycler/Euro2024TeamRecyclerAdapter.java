/*
 * Builds a sectioned Euro 2024 team page on top of ItemViewDecoratorRecyclerAdapter with five
 * sections: a team strip, the coach, group standings, the previous and next match, and the squad.
 * Each section is filled by its own setter, which hands raw data to setData with a section id and
 * refreshes only that section. processData turns that section's data into a flat ItemList whose
 * entries carry an "ItemViewType" string, plus a header entry where the section has one. The
 * create methods map those strings to inflated layouts and holders, and the bind methods fill the
 * holders from each item's map through instanceof checks.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.Euro2024CountriesRowHolder;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class Euro2024TeamRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Section ids. Each equals its section's index in getOrderedSections, and onCreateViewHolder
     * relies on this when it fetches the teams config with get(SECTION_EURO_2024_TEAMS).
     */
    public static final int SECTION_EURO_2024_TEAMS = 0;
    public static final int SECTION_EURO_2024_TEAM_COACH = 1;
    public static final int SECTION_EURO_2024_TEAM_LS = 2;
    public static final int SECTION_EURO_2024_TEAM_MATCHES = 3;
    public static final int SECTION_EURO_2024_TEAM_PLAYERS_LIST = 4;

    /**
     * Row type strings that processData writes into each item's "ItemViewType". Standings rows use
     * the literal "leaguestandings" instead of a constant, so that literal must match in
     * getItemViewTypes, onCreateViewHolder and processData.
     */
    public static final String TEAMS_ITEM_VIEW_TYPE = "teams";
    public static final String TEAM_COACH_ITEM_VIEW_TYPE = "coach";
    public static final String TEAM_MATCH_ITEM_VIEW_TYPE = "team_match";
    public static final String TEAM_PLAYER_ITEM_VIEW_TYPE = "team_player";

    /**
     * Header type strings carried by the header items that processData builds, and
     * onCreateHeaderViewHolder has a case for all four. The teams section emits no header item.
     */
    private static final String EURO_2024_TEAMS_HEADER_LS_ITEM_VIEW_TYPE = "HEADER_league_standings";
    private static final String EURO_2024_TEAMS_HEADER_TEAM_COACH_ITEM_VIEW_TYPE = "HEADER_coach";
    private static final String EURO_2024_TEAMS_HEADER_TEAM_MATCHES_ITEM_VIEW_TYPE = "HEADER_team_match";
    private static final String EURO_2024_TEAMS_HEADER_TEAM_PLAYER_ITEM_VIEW_TYPE = "HEADER_team_player";

    public Euro2024TeamRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    /**
     * Only the row holders of the coach, standings, match and player sections alternate
     * backgrounds. The same four-class test is repeated in both color methods below, so a new row
     * type has to be added in all three places.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass) {

        return itemViewHolderClass.equals(TeamPlayerRowViewHolder.class)
                || itemViewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(CoachRowViewHolder.class);
    }

    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass, int positionInBundle) {

        // Starts from the base color so holders outside the four row types keep the base adapter's
        // choice. positionInBundle is only passed on.
        int firstAlternate = super.firstAlternatingBackgroundColor(itemViewHolderClass, positionInBundle);

        if (itemViewHolderClass.equals(TeamPlayerRowViewHolder.class)
                || itemViewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(CoachRowViewHolder.class)) {

            firstAlternate = ColorResources.recycler_row_euro_2024_bg_color;
        }

        return firstAlternate;
    }

    /**
     * All four header type strings that processData can emit.
     */
    @Override
    public List<String> getHeaderViewTypes() {

        return Arrays.asList(EURO_2024_TEAMS_HEADER_TEAM_COACH_ITEM_VIEW_TYPE,
                EURO_2024_TEAMS_HEADER_LS_ITEM_VIEW_TYPE,
                EURO_2024_TEAMS_HEADER_TEAM_MATCHES_ITEM_VIEW_TYPE,
                EURO_2024_TEAMS_HEADER_TEAM_PLAYER_ITEM_VIEW_TYPE);
    }

    /**
     * All five row type strings, including the literal standings type.
     */
    @Override
    public List<String> getItemViewTypes() {

        return Arrays.asList(TEAMS_ITEM_VIEW_TYPE, TEAM_COACH_ITEM_VIEW_TYPE, "leaguestandings", TEAM_MATCH_ITEM_VIEW_TYPE, TEAM_PLAYER_ITEM_VIEW_TYPE);
    }

    /**
     * Builds the five section configs fresh on each call, in id order, so list index 0 is the
     * teams section, index 1 the coach section, and so on. Only the teams section has its header
     * marked visible.
     */
    @Override
    public List<SectionConfig> getOrderedSections() {

        SectionConfig teams = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAMS)
                .setHeaderVisible(true)
                .build();

        SectionConfig teamCoach = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAM_COACH)
                .setHeaderVisible(false)
                .build();

        SectionConfig.SectionConfigBuilder teamLSBuilder = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAM_LS);
        // The standings and player sections are the only ones given a compare key, "countryId" and
        // "id" respectively.
        teamLSBuilder.setHeaderVisible(false).setCompareKey("countryId");
        SectionConfig teamLS = teamLSBuilder.build();

        SectionConfig teamMatches = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAM_MATCHES)
                .setHeaderVisible(false)
                .build();

        SectionConfig.SectionConfigBuilder teamPlayersBuilder = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAM_PLAYERS_LIST);
        teamPlayersBuilder.setHeaderVisible(false).setCompareKey("id");
        SectionConfig teamPlayers = teamPlayersBuilder.build();

        return Arrays.asList(teams, teamCoach, teamLS, teamMatches, teamPlayers);
    }

    /**
     * The base bind runs first, then the header item's map supplies the text. The standings header
     * shows the group name stored under "name", and the match headers show their "title"
     * upper-cased. Coach and player headers use fixed layouts and bind nothing here.
     */
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) {

            Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder lsHolder = (Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) holder;

            lsHolder.countryName.setText(PrinerelDataUtils.getString("name", data));
        } else if (holder instanceof TitleViewHolder) {

            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

            // toUpperCase() without an argument uses the device's default locale, which decides
            // how letters such as a dotted or dotless i are cased.
            titleViewHolder.titleText.setText(PrinerelDataUtils.getString("title", data).toUpperCase());
        }
    }

    /**
     * Dispatches on the holder class rather than the view type, and each branch reads fields from
     * the item map at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        // The teams row receives the whole item, whose "data" entry holds the team list that
        // processData put there.
        if (holder instanceof Euro2024CountriesRowHolder) {

            ((Euro2024CountriesRowHolder) holder).setEuro2024CountiesData(data);
        } else if (holder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {

            // Standings and fixture rows reuse static bind helpers of the simpler adapters, so the
            // Euro layouts share their field mapping. The standings helper gets null as its third
            // argument.
            SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder((SimpleLeagueStandingsAdapter.RowViewHolder) holder, data, null);
        } else if (holder instanceof SimpleFixtureRecyclerAdapter.RowViewHolder) {

            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder((SimpleFixtureRecyclerAdapter.RowViewHolder) holder, data);
        } else if (holder instanceof TeamPlayerRowViewHolder) {

            TeamPlayerRowViewHolder playerViewHolder = (TeamPlayerRowViewHolder) holder;

            // Shirt number and name are shown as returned. Age, height and weight fall back to "-"
            // when absent.
            playerViewHolder.numberText.setText(PrinerelDataUtils.getString("no", data));
            playerViewHolder.nameSurnameText.setText(PrinerelDataUtils.getString("nameSurname", data));
            playerViewHolder.ageText.setText(PrinerelDataUtils.getStringOr("age", data, "-"));
            playerViewHolder.heightText.setText(PrinerelDataUtils.getStringOr("height", data, "-"));
            playerViewHolder.weightText.setText(PrinerelDataUtils.getStringOr("weight", data, "-"));
        } else if (holder instanceof CoachRowViewHolder) {

            CoachRowViewHolder coachRowViewHolder = (CoachRowViewHolder) holder;

            // Glide takes its lifecycle from the row's view. The image view comes from the coach
            // layout's prizesImageSimpleDrawee id.
            com.bumptech.glide.Glide.with(coachRowViewHolder.itemView).load(PrinerelDataUtils.getString("photoUrl", data)).into(coachRowViewHolder.photoImage);
            coachRowViewHolder.nameSurnameText.setText(PrinerelDataUtils.getString("nameSurname", data));
        }
    }

    /**
     * Starts from the base header holder and replaces it only when the resolved string matches one
     * of this adapter's four header types. Any other string keeps what the base returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int section, String itemViewTypeHeaderString) {

        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, section, itemViewTypeHeaderString);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // This branch runs for the predefined case, the opposite of the test in
        // onCreateViewHolder. The section argument is what gets resolved to the header string.
        if (isPreDefinedViewWithViewType(section)) {

            switch (getItemViewTypeStringWithViewType(section)) {

                case EURO_2024_TEAMS_HEADER_TEAM_COACH_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_header_euro_2024_team_coach, parent, false);

                    viewHolder = new CoachHeaderViewHolder(view);
                }
                break;

                case EURO_2024_TEAMS_HEADER_LS_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_header_euro_2024_league_standings_blue, parent, false);
                    // Reuses Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder with its
                    // countryName view, which onBindHeaderViewHolder fills from the header's
                    // "name".
                    TextView tv = view.findViewById(ViewIds2.countryName);

                    viewHolder = new Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder(view, tv);
                }
                break;

                case EURO_2024_TEAMS_HEADER_TEAM_MATCHES_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_header_euro_2024_team_match, parent, false);
                    // The previous-match and next-match headers share this layout and holder; only
                    // the bound title text differs.
                    TextView title = view.findViewById(ViewIds2.title);

                    viewHolder = new TitleViewHolder(view, title);
                }
                break;

                case EURO_2024_TEAMS_HEADER_TEAM_PLAYER_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_header_euro_2024_team_player, parent, false);

                    viewHolder = new TeamPlayerHeaderViewHolder(view);
                }
                break;
            }
        }

        return viewHolder;
    }

    /**
     * Row types resolve to their string and get a layout-specific holder. Predefined view types
     * keep the base holder unchanged.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {

            switch (getItemViewTypeStringWithViewType(viewType)) {

                case TEAM_COACH_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_row_euro_2024_team_coach, parent, false);
                    ImageView photoImage = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
                    TextView nameSurnameText = view.findViewById(ViewIds2.name);

                    viewHolder = new CoachRowViewHolder(view, photoImage, nameSurnameText);
                }
                break;

                case "leaguestandings": {

                    View view = inflater.inflate(LayoutResIds.recycler_row_simple_league_standings_euro_2024, parent, false);

                    viewHolder = SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(view);
                }
                break;

                case TEAMS_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_row_euro_2024_teams, parent, false);
                    // The teams row hosts a nested horizontal RecyclerView, and the divider
                    // decoration draws the divider_empty_4dp drawable between its items.
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.divider_empty_4dp));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

                    int sectionId = SECTION_EURO_2024_TEAMS;
                    // Index 0 is SECTION_EURO_2024_TEAMS only because getOrderedSections lists
                    // sections in id order, and a new config list is built on each call.
                    SectionConfig sectionConfig = getOrderedSections().get(sectionId);

                    viewHolder = new Euro2024CountriesRowHolder(view, getContext(), recyclerView, sectionConfig);
                }
                break;

                case TEAM_MATCH_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_row_simple_fixture_euro_2024, parent, false);
                    viewHolder = SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(view);
                }
                break;

                case TEAM_PLAYER_ITEM_VIEW_TYPE: {

                    View view = inflater.inflate(LayoutResIds.recycler_row_euro_2024_team_player, parent, false);

                    TextView numberText = view.findViewById(ViewIds2.no);
                    TextView nameSurnameText = view.findViewById(ViewIds2.name);
                    TextView ageText = view.findViewById(ViewIds2.age);
                    TextView heightText = view.findViewById(ViewIds2.height);
                    TextView weightText = view.findViewById(ViewIds2.weight);

                    viewHolder = new TeamPlayerRowViewHolder(view, numberText, nameSurnameText, ageText, heightText, weightText);
                }
                break;

                // Any string not matched above yields null.
                default:
                    return null;
            }
        }

        return viewHolder;
    }

    /**
     * Turns one section's raw data into display items, and each returned item carries an
     * "ItemViewType" that the create methods resolve. Null data, an unknown key, or a section
     * whose expected data is missing all lead to null.
     */
    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {

        if (data != null) {

            switch (sectionConfig.getKey()) {

                case SECTION_EURO_2024_TEAMS: {

                    // The team list is read with a null key. A non-empty list is wrapped whole in
                    // a single item, so the entire team strip is one row. An empty or missing list
                    // falls through to return null.
                    List teams = PrinerelDataUtils.getList(null, data);

                    if (teams != null && !teams.isEmpty()) {

                        ItemMap listItem = new ItemMap();
                        listItem.put("ItemViewType", TEAMS_ITEM_VIEW_TYPE);
                        listItem.put("data", teams);

                        ItemList result = new ItemList();
                        result.add(listItem);

                        return result;
                    }
                }
                break;

                // The coach section yields exactly two items: a bare header, then the coach map
                // tagged as a coach row. An empty or missing coach map yields null.
                case SECTION_EURO_2024_TEAM_COACH: {

                    AbstractMap coach = PrinerelDataUtils.getMap("coach", data);

                    if (coach != null && !coach.isEmpty()) {

                        ItemList result = new ItemList();

                        Map header = new HashMap();
                        header.put("ItemViewType", EURO_2024_TEAMS_HEADER_TEAM_COACH_ITEM_VIEW_TYPE);
                        ItemWrapper headerItem = ItemWrapper.wrap(ItemMap.from(header));
                        result.add(headerItem);

                        coach.put("ItemViewType", TEAM_COACH_ITEM_VIEW_TYPE);
                        result.add(coach);

                        return result;
                    }
                }
                break;

                case SECTION_EURO_2024_TEAM_LS: {

                    AbstractMap errorRes = PrinerelDataUtils.getMap("error", data);

                    // Standings are built only when the data holds no "error" map; otherwise the
                    // case breaks and returns null.
                    if (errorRes == null) {

                        ItemList result = new ItemList();

                        Map header = new HashMap();
                        header.put("ItemViewType", EURO_2024_TEAMS_HEADER_LS_ITEM_VIEW_TYPE);
                        // The header's group name comes from the params passed along with the
                        // data, which setTeamLeagueStandingsData fills with its groupName.
                        header.put("name", Euro2024LeagueStandingsRecyclerAdapter.extractGroupNameFromParams(params));
                        ItemWrapper headerItem = ItemWrapper.wrap(ItemMap.from(header));
                        result.add(headerItem);

                        ArrayList teams = PrinerelDataUtils.getList("teams", data);

                        // A missing teams list still yields a header-only section, and entries
                        // that are not ItemMap are skipped. For example, four ItemMap teams plus
                        // one other entry give five items: the header and four rows.
                        if (teams == null) {
                            teams = new ArrayList();
                        }

                        for (Object team : teams) {

                            if (team instanceof ItemMap) {

                                ItemMap teamItem = (ItemMap) team;
                                teamItem.put("ItemViewType", "leaguestandings");
                                result.add(teamItem);
                            }
                        }

                        return result;
                    }
                }
                break;

                // Previous and next match are handled independently, and each present, non-empty
                // map adds a titled header followed by its match row, previous first. Both present
                // gives four items, only nextMatch gives two, and neither leaves result null.
                case SECTION_EURO_2024_TEAM_MATCHES: {

                    ItemList result = null;

                    AbstractMap prevMatch = PrinerelDataUtils.getMap("prevMatch", data);

                    if (prevMatch != null && !prevMatch.isEmpty()) {

                        prevMatch.put("ItemViewType", TEAM_MATCH_ITEM_VIEW_TYPE);

                        result = new ItemList();

                        Map header = new HashMap();
                        header.put("ItemViewType", EURO_2024_TEAMS_HEADER_TEAM_MATCHES_ITEM_VIEW_TYPE);
                        header.put("title", "ÖNCEKİ MAÇ");
                        ItemWrapper headerItem = ItemWrapper.wrap(ItemMap.from(header));
                        result.add(headerItem);
                        result.add(prevMatch);
                    }

                    AbstractMap nextMatch = PrinerelDataUtils.getMap("nextMatch", data);

                    if (nextMatch != null && !nextMatch.isEmpty()) {

                        nextMatch.put("ItemViewType", TEAM_MATCH_ITEM_VIEW_TYPE);

                        // Created here only if needed, because the previous-match block may have
                        // left it null.
                        if (result == null) {
                            result = new ItemList();
                        }

                        Map header = new HashMap();
                        header.put("ItemViewType", EURO_2024_TEAMS_HEADER_TEAM_MATCHES_ITEM_VIEW_TYPE);
                        header.put("title", "GELECEK MAÇ");
                        ItemWrapper headerItem = ItemWrapper.wrap(ItemMap.from(header));
                        result.add(headerItem);
                        result.add(nextMatch);
                    }

                    // Returns directly, so this case needs no break.
                    return result;
                }

                // Player rows are a header followed by every ItemMap in the "team" list. An empty
                // or missing list yields null.
                case SECTION_EURO_2024_TEAM_PLAYERS_LIST: {

                    ItemList list = PrinerelDataUtils.getList("team", data);

                    if (list != null && !list.isEmpty()) {

                        ItemList result = new ItemList();

                        Map header = new HashMap();
                        header.put("ItemViewType", EURO_2024_TEAMS_HEADER_TEAM_PLAYER_ITEM_VIEW_TYPE);
                        ItemWrapper headerItem = ItemWrapper.wrap(ItemMap.from(header));
                        result.add(headerItem);

                        for (Object item : list) {

                            if (item instanceof ItemMap) {

                                ItemMap itemMap = (ItemMap) item;
                                itemMap.put("ItemViewType", TEAM_PLAYER_ITEM_VIEW_TYPE);
                                result.add(itemMap);
                            }
                        }

                        return result;
                    }
                }
                break;
            }
        }

        return null;
    }

    /**
     * Mirrors firstAlternatingBackgroundColor for the other color of the pair.
     */
    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass, int positionInBundle) {

        int secondAlternate = super.secondAlternatingBackgroundColor(itemViewHolderClass, positionInBundle);

        if (itemViewHolderClass.equals(TeamPlayerRowViewHolder.class)
                || itemViewHolderClass.equals(SimpleFixtureRecyclerAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)
                || itemViewHolderClass.equals(CoachRowViewHolder.class)) {

            secondAlternate = ColorResources.recycler_row_euro_2024_bg_alternate_color;
        }

        return secondAlternate;
    }

    /**
     * Each setter pairs setData with a refresh of only its own section, so other sections keep
     * their items.
     */
    public void setTeamCoachData(Object data) {

        int sectionId = SECTION_EURO_2024_TEAM_COACH;
        setData(data, sectionId);
        notifyDataSetChangedForSection(sectionId);
    }

    /**
     * groupName is given to setData as an extra parameter next to the section id.
     */
    public void setTeamLeagueStandingsData(Object data, @NonNull String groupName) {

        int sectionId = SECTION_EURO_2024_TEAM_LS;
        setData(data, sectionId, groupName);
        notifyDataSetChangedForSection(sectionId);
    }

    public void setTeamMatchesData(Object data) {

        int sectionId = SECTION_EURO_2024_TEAM_MATCHES;
        setData(data, sectionId);
        notifyDataSetChangedForSection(sectionId);
    }

    public void setTeamPlayersListData(Object data) {

        int sectionId = SECTION_EURO_2024_TEAM_PLAYERS_LIST;
        setData(data, sectionId);
        notifyDataSetChangedForSection(sectionId);
    }

    public void setTeamsData(Object data) {

        int sectionId = SECTION_EURO_2024_TEAMS;
        setData(data, sectionId);
        notifyDataSetChangedForSection(sectionId);
    }

    /**
     * Header with a fixed layout; it exposes no views and nothing is bound into it.
     */
    public static class CoachHeaderViewHolder extends RecyclerView.ViewHolder {

        public CoachHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Coach row holding the photo and the name that onBindViewHolder fills.
     */
    public static class CoachRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;
        public TextView nameSurnameText;

        public CoachRowViewHolder(View itemView, ImageView photoImage, TextView nameSurnameText) {
            super(itemView);

            this.photoImage = photoImage;
            this.nameSurnameText = nameSurnameText;
        }
    }

    /**
     * Squad header with a fixed layout; nothing is bound into it.
     */
    public static class TeamPlayerHeaderViewHolder extends RecyclerView.ViewHolder {

        public TeamPlayerHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of one squad row, filled from the "no", "nameSurname", "age", "height" and "weight"
     * fields.
     */
    public static class TeamPlayerRowViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView nameSurnameText;
        public TextView ageText;
        public TextView heightText;
        public TextView weightText;

        public TeamPlayerRowViewHolder(View itemView, TextView numberText, TextView nameSurnameText, TextView ageText, TextView heightText, TextView weightText) {
            super(itemView);

            this.numberText = numberText;
            this.nameSurnameText = nameSurnameText;
            this.ageText = ageText;
            this.heightText = heightText;
            this.weightText = weightText;
        }
    }

    /**
     * Title holder shared by both match headers.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TitleViewHolder(View itemView, TextView titleText) {
            super(itemView);

            this.titleText = titleText;
        }
    }
}
