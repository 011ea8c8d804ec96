/*
 * Converts separately loaded feeds into the rows of one sectioned RecyclerView, with up to seven
 * sections: an ad banner, a team carousel, main headlines, week matches, a video box, one group's
 * standings and the remaining news. Each setter stores raw data for one section key and refreshes
 * only that section. processData turns that data into an ItemList of row maps, each tagged with an
 * "ItemViewType" string. onCreateViewHolder maps that string to a holder, mostly through static
 * helpers of other adapters, and onBindViewHolder picks a binder by holder class.
 * getOrderedSections fixes the section order, and a section's key must equal its index in that
 * list.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.Euro2024CountriesRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HeadlineRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HomePageVideoBoxRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.WeekMatchesRowHolder;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.ColorResources;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.ListUtils;
import androidx.core.content.ContextCompat;
import unnamed.LayoutResIds;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

/**
 * Adds World Cup 2026 rows and colours on top of the ad-aware base adapter; most row layouts and
 * binders are borrowed from the Euro 2024, home page, standings and simple-content adapters.
 */
public class WorldCup2026TRNewsRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

    /**
     * Section keys are used in three places: as the processData switch value, as the argument to
     * setData, and as a list index into getOrderedSections. The value 1 must stay at position 1 of
     * that list.
     */
    public static final int SECTION_WORLD_CUP_2026_TEAMS = 1;
    /**
     * Must stay at position 5 of getOrderedSections, between the video box (4) and other news (6).
     */
    public static final int SECTION_WORLD_CUP_2026_TEAM_LS = 5;

    public WorldCup2026TRNewsRecyclerAdapter(Fragment fragment, Object... arguments) {
        super(fragment, arguments);
    }

    /**
     * Takes the parent's colour first and replaces it only for the four row holder classes listed
     * here, so every other holder keeps the parent's choice.
     */
    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderType, int itemPosition) {
        int bgColor = super.firstAlternatingBackgroundColor(viewHolderType, itemPosition);

        if (viewHolderType.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_color;
        } else if (viewHolderType.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_color;
        } else if (viewHolderType.equals(HomePageVideoBoxRowHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_color;
        } else if (viewHolderType.equals(WeekMatchesRowHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_color;
        }

        return bgColor;
    }

    /**
     * Mirrors firstAlternatingBackgroundColor with the alternate colour for the same four holder
     * classes; the two methods give each alternated row pair its two shades.
     */
    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderType, int itemPosition) {
        int bgColor = super.secondAlternatingBackgroundColor(viewHolderType, itemPosition);

        if (viewHolderType.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_alternate_color;
        } else if (viewHolderType.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_alternate_color;
        } else if (viewHolderType.equals(HomePageVideoBoxRowHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_alternate_color;
        } else if (viewHolderType.equals(WeekMatchesRowHolder.class)) {
            bgColor = ColorResources.recycler_row_world_cup_2026_tr_bg_alternate_color;
        }

        return bgColor;
    }

    /**
     * Turns on alternation for exactly the four holder classes that get colours above, so a holder
     * added here also needs a branch in both colour methods or it alternates between the parent's
     * colours.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderType) {
        return SimpleContentRecyclerAdapter.ContentRowViewHolder.class.equals(viewHolderType)
                || SimpleLeagueStandingsAdapter.RowViewHolder.class.equals(viewHolderType)
                || HomePageVideoBoxRowHolder.class.equals(viewHolderType)
                || WeekMatchesRowHolder.class.equals(viewHolderType);
    }

    /**
     * Each "ItemViewType" string that processData writes must appear here to get a numeric view
     * type. "GoogleMobileAdsPremiumAd" has no case in onCreateViewHolder, so that row keeps
     * whatever holder super.onCreateViewHolder returned.
     */
    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(
                "GoogleMobileAdsPremiumAd",
                TEAMS_ITEM_VIEW_TYPE,
                MAIN_HEADLINE_ITEM_VIEW_TYPE,
                WEEK_MATCHES_ITEM_VIEW_TYPE,
                VIDEO_BOX_ITEM_VIEW_TYPE,
                "leaguestandings",
                OTHER_NEWS_ITEM_VIEW_TYPE
        );
    }

    /**
     * Lists the tag that processData puts on the standings header row, which sends that row
     * through onCreateHeaderViewHolder and onBindHeaderViewHolder instead of the item path.
     */
    @Override
    public List<String> getHeaderViewTypes() {
        return ListUtils.listOf(WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
    }

    /**
     * Returns null when data is null, when the section key is unknown, or when a branch's guard
     * fails. Most branches return a single row whose "data" entry holds a whole list; the
     * standings and other-news branches return one row per entry.
     */
    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... arguments) {
        if (data != null) {
            int sectionType = sectionConfig.getKey();

            switch (sectionType) {
                // The content of data is ignored here; any non-null value yields the single ad
                // row.
                case SECTION_PREMIUM_BANNER:
                    AbstractMap rowItem = new ItemMap();

                    rowItem.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                    ItemList rowData = new ItemList();

                    rowData.add(rowItem);

                    return rowData;

                case SECTION_WORLD_CUP_2026_TEAMS:
                    // A null or empty list yields no row. Otherwise the whole list rides in one
                    // row, which the horizontal team carousel built in onCreateViewHolder
                    // displays.
                    ItemList teams = PrinerelDataUtils.getList(null, data);

                    if (teams != null && !teams.isEmpty()) {
                        rowItem = new ItemMap();

                        rowItem.put("ItemViewType", TEAMS_ITEM_VIEW_TYPE);
                        rowItem.put("data", teams);

                        rowData = new ItemList();

                        rowData.add(rowItem);

                        return rowData;
                    }

                    break;

                case SECTION_MAIN_HEADLINE:
                    // This assumes the data is an ItemList. A different type throws
                    // ClassCastException. An entry without a "ctype" value is not a headline.
                    ItemList news = (ItemList) data;
                    // Indexed loop over the feed; the list itself is not modified in this branch.
                    int s = news.size();
                    ItemList headlines = null;

                    // Keeps entries whose "ctype" equals "anamanset" in any case. For example,
                    // entries with ctype "AnaManset", "haber" and none keep only the first.
                    for (int i = 0; i < s; i++) {
                        Object o = news.get(i);

                        String anaManset = PrinerelDataUtils.getString("ctype", o);

                        if ("anamanset".equalsIgnoreCase(anaManset)) {
                            // The list is created on the first match, so null after the loop means
                            // nothing matched and the branch falls through to break and returns
                            // null.
                            if (headlines == null) {
                                headlines = new ItemList();
                            }

                            headlines.add(o);
                        }
                    }

                    if (headlines != null) {
                        rowItem = new ItemMap();

                        rowItem.put("ItemViewType", MAIN_HEADLINE_ITEM_VIEW_TYPE);
                        rowItem.put("data", headlines);

                        rowData = new ItemList();

                        rowData.add(rowItem);

                        return rowData;
                    }

                    break;

                case SECTION_WEEK_MATCHES:
                    // The section shows only when "visible" equals "Y" in any case: "y" passes,
                    // while "N" or a missing value falls to break.
                    String visible = PrinerelDataUtils.getString("visible", data);

                    if (visible != null) {
                        if (visible.equalsIgnoreCase("Y")) {
                            ItemList weekMatches = PrinerelDataUtils.getList("matches", data);

                            // A visible flag without a "matches" list still yields no row.
                            if (weekMatches != null) {
                                rowItem = new ItemMap();

                                rowItem.put("ItemViewType", WEEK_MATCHES_ITEM_VIEW_TYPE);
                                rowItem.put("data", weekMatches);

                                rowData = new ItemList();

                                rowData.add(rowItem);

                                return rowData;
                            }
                        }

                    }

                    break;

                case SECTION_VIDEO_BOX:
                    // Unlike the team branch, this check does not test for emptiness, so an empty
                    // list still produces a video box row.
                    ItemList videoBox = PrinerelDataUtils.getList(null, data);

                    if (videoBox != null) {
                        rowItem = new ItemMap();

                        rowItem.put("ItemViewType", VIDEO_BOX_ITEM_VIEW_TYPE);
                        rowItem.put("data", videoBox);

                        rowData = new ItemList();

                        rowData.add(rowItem);

                        return rowData;
                    }

                    break;

                case SECTION_WORLD_CUP_2026_TEAM_LS:
                    // Any non-null "error" value hides the whole standings section, whatever
                    // "visible" says.
                    Object err = PrinerelDataUtils.getValue("error", data);

                    if (err == null) {
                        visible = PrinerelDataUtils.getString("visible", data);

                        if (visible != null) {
                            // This section's flag is the string "1", compared ignoring case; the
                            // week-matches branch uses "Y" instead.
                            if (visible.equalsIgnoreCase("1")) {
                                ItemList result = new ItemList();

                                Map<String, Object> header = new HashMap<>();

                                header.put("ItemViewType", WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
                                // The header text comes from the trailing processData arguments,
                                // read by the Euro 2024 standings helper; onBindHeaderViewHolder
                                // later reads it back under "name".
                                header.put("name", Euro2024LeagueStandingsRecyclerAdapter.extractGroupNameFromParams(arguments));

                                // The header map is converted to an ItemMap and wrapped before it
                                // is added, unlike the team rows, which are added as they are.
                                result.add(ItemWrapper.wrap(ItemMap.from(header)));

                                ItemList standings = PrinerelDataUtils.getList("teams", data);

                                // A missing "teams" list leaves only the header.
                                s = standings != null ? standings.size() : 0;

                                // Builds the header plus one row per ItemMap team and skips other
                                // entry types. For example, four ItemMap teams and one string give
                                // five rows.
                                for (int i = 0; i < s; i++) {
                                    Object o = standings.get(i);

                                    if (o instanceof ItemMap) {
                                        AbstractMap row = (ItemMap) o;

                                        // Tags the team map in place, so the caller's data object
                                        // itself gains the "ItemViewType" entry.
                                        row.put("ItemViewType", "leaguestandings");

                                        result.add(row);
                                    }
                                }

                                return result;
                            }
                        }
                    }

                    break;

                case SECTION_OTHER_NEWS:
                    // This reuses the headline feed's shape, so it also needs an ItemList; an
                    // entry without a "ctype" is other news. Each kept entry is cast to ItemMap
                    // and tagged in place.
                    news = (ItemList) data;
                    // Same loop as the headline branch, with the filter inverted.
                    s = news.size();
                    ItemList otherNews = null;

                    for (int i = 0; i < s; i++) {
                        Object o = news.get(i);

                        String anaManset = PrinerelDataUtils.getString("ctype", o);

                        // Exact complement of the headline filter: a missing or different "ctype"
                        // counts as other news. For example, ten entries with two "anamanset" ones
                        // give eight rows.
                        if (!"anamanset".equalsIgnoreCase(anaManset)) {
                            if (otherNews == null) {
                                otherNews = new ItemList();
                            }

                            AbstractMap row = (ItemMap) o;
                            row.put("ItemViewType", OTHER_NEWS_ITEM_VIEW_TYPE);

                            otherNews.add(row);
                        }
                    }

                    // Returns null when every entry was a headline, the same as the no-match case
                    // in the headline branch.
                    return otherNews;

                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Starts from the parent's holder and replaces it only for types that are not predefined,
     * looked up by their "ItemViewType" string. A string with no matching case keeps the parent's
     * holder.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        if (!isPreDefinedViewWithViewType(viewType)) {
            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            switch (itemViewType) {
                case TEAMS_ITEM_VIEW_TYPE:
                    // The team carousel reuses the Euro 2024 teams layout and gets a nested
                    // horizontal list with an empty 4dp divider as spacing between items.
                    View root = inflater.inflate(LayoutResIds.recycler_row_euro_2024_teams, parent, false);

                    RecyclerView recyclerView = root.findViewById(ViewIds2.recyclerView);

                    DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);

                    Drawable d = ContextCompat.getDrawable(getContext(), DrawableResources.divider_empty_4dp);

                    itemDecor.setDrawable(d);

                    recyclerView.addItemDecoration(itemDecor);

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

                    recyclerView.setLayoutManager(layoutManager);

                    // Looks the config up by list index. This works only because
                    // SECTION_WORLD_CUP_2026_TEAMS (1) sits at index 1 of getOrderedSections, so
                    // reordering that list would hand this holder another section's config.
                    SectionConfig sectionConfig = getOrderedSections().get(SECTION_WORLD_CUP_2026_TEAMS);

                    viewHolder = new Euro2024CountriesRowHolder(root, getContext(), recyclerView, sectionConfig);

                    break;

                case PREMIUM_BANNER_ITEM_VIEW_TYPE:
                    // The banner placement is fixed to the World Cup variant for this screen.
                    viewHolder = PremiumBannerRowViewHolder.onCreate(inflater, parent, getFragmentActivity(), PremiumBannerRowViewHolder.PremiumBannerPlacement.WORLD_CUP);
                    break;

                case MAIN_HEADLINE_ITEM_VIEW_TYPE:
                    // Headline and week-matches holders come from the home page adapter, differing
                    // only by the location value passed in.
                    viewHolder = HomePageNewsRecyclerAdapter.onCreateHeadlineViewHolder(inflater, parent, getContext(), HeadlineRowHolder.HeadlineLocation.WORLD_CUP_2026_TR);
                    break;

                case WEEK_MATCHES_ITEM_VIEW_TYPE:
                    viewHolder = HomePageNewsRecyclerAdapter.onCreateWeekMatchesViewHolder(inflater, parent, getContext(), WeekMatchesRowHolder.WeekMatchesLocation.WORLD_CUP_2026_TR);
                    break;

                case VIDEO_BOX_ITEM_VIEW_TYPE:
                    root = inflater.inflate(LayoutResIds.recycler_row_home_page_video_box, parent, false);

                    recyclerView = root.findViewById(ViewIds2.recyclerView);

                    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

                    recyclerView.setLayoutManager(layoutManager);

                    // LinearSnapHelper settles each horizontal fling with the nearest video item
                    // centred in view.
                    LinearSnapHelper helper = new LinearSnapHelper();
                    helper.attachToRecyclerView(recyclerView);

                    // Same index rule as the team config: SECTION_VIDEO_BOX (4) must sit at index
                    // 4.
                    sectionConfig = getOrderedSections().get(SECTION_VIDEO_BOX);

                    viewHolder = new HomePageVideoBoxRowHolder(root, getContext(), recyclerView, sectionConfig);
                    break;

                case "leaguestandings":
                    // Standings rows use the Euro 2024 standings layout with the shared simple
                    // standings holder.
                    root = inflater.inflate(LayoutResIds.recycler_row_simple_league_standings_euro_2024, parent, false);

                    viewHolder = SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(root);
                    break;

                case OTHER_NEWS_ITEM_VIEW_TYPE:
                    // Other news rows use the simple content holder with the EURO_2024_RED
                    // location.
                    viewHolder = SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(inflater, parent, SimpleContentRecyclerAdapter.Location.EURO_2024_RED);
                    break;
            }
        }

        return viewHolder;
    }

    /**
     * Calls super first, then picks a binder by the holder's class; data is the row that
     * processData produced for this position. A holder matching none of the branches is left as
     * the parent bound it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof Euro2024CountriesRowHolder) {
            Euro2024CountriesRowHolder countriesRowHolder = (Euro2024CountriesRowHolder) holder;

            // Receives the row map whose "data" entry holds the team list.
            countriesRowHolder.setEuro2024CountiesData(data);
        } else if (holder instanceof HeadlineRowHolder) {
            HeadlineRowHolder headlineRowHolder = (HeadlineRowHolder) holder;

            HomePageNewsRecyclerAdapter.onBindMainHeadlineViewHolder(headlineRowHolder, data);
        } else if (holder instanceof WeekMatchesRowHolder) {
            WeekMatchesRowHolder weekMatchesRowHolder = (WeekMatchesRowHolder) holder;

            HomePageNewsRecyclerAdapter.onBindWeekMatchesViewHolder(weekMatchesRowHolder, data);
        } else if (holder instanceof HomePageVideoBoxRowHolder) {
            HomePageVideoBoxRowHolder videoBoxRowHolder = (HomePageVideoBoxRowHolder) holder;

            videoBoxRowHolder.setRecyclerViewData(data);
        } else if (holder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
            SimpleLeagueStandingsAdapter.RowViewHolder rowViewHolder = (SimpleLeagueStandingsAdapter.RowViewHolder) holder;

            // The third argument is passed as null for every standings row on this screen.
            SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder(rowViewHolder, data, null);
        } else if (holder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            SimpleContentRecyclerAdapter.ContentRowViewHolder contentRowViewHolder = (SimpleContentRecyclerAdapter.ContentRowViewHolder) holder;

            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder(contentRowViewHolder, data);
        }
    }

    /**
     * Unlike onCreateViewHolder, this method replaces the holder only when the view type is
     * predefined. The standings header is the only case, and any other type keeps the parent's
     * header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String groupHeaderType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, groupHeaderType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (isPreDefinedViewWithViewType(viewType)) {
            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            switch (itemViewType) {
                case WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE:
                    View root = inflater.inflate(LayoutResIds.recycler_header_world_cup_2026_league_standings_red, parent, false);

                    // The header layout's countryName view shows the group name, not a country.
                    TextView countryName = root.findViewById(ViewIds2.countryName);

                    viewHolder = new Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder(root, countryName);
                    break;
            }
        }

        return viewHolder;
    }

    /**
     * Fills the header text from the "name" entry that processData stored; a row without one
     * passes null to setText.
     */
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) {
            Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder viewHolder = (Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) holder;

            String name = PrinerelDataUtils.getString("name", data);

            viewHolder.countryName.setText(name);
        }
    }

    /**
     * Builds new configs on each call. The list order sets the section order on screen, and each
     * section key must equal its index because onCreateViewHolder fetches configs by key. The
     * banner and standings sections turn alternation off, while the week-matches and video-box
     * builders leave it at the builder default.
     */
    @Override
    public List<SectionConfig> getOrderedSections() {
        SectionConfig.SectionConfigBuilder sectioBuilder = new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER);

        sectioBuilder.setAlternate(false);

        SectionConfig.SectionConfigBuilder sectioBuilder2 = new SectionConfig.SectionConfigBuilder(SECTION_WORLD_CUP_2026_TEAMS);

        sectioBuilder2.setAlternate(true);

        SectionConfig.SectionConfigBuilder sectioBuilder3 = new SectionConfig.SectionConfigBuilder(SECTION_MAIN_HEADLINE);

        sectioBuilder3.setAlternate(true)
                .setTrackingName("WorldCup2026TRNewsMainHeadline")
                .setTrackingName("WorldCup2026TRNewsMainHeadline");

        SectionConfig.SectionConfigBuilder sectioBuilder4 = new SectionConfig.SectionConfigBuilder(SECTION_WEEK_MATCHES);

        sectioBuilder4.setTrackingName("WorldCup2026TRNewsWeekMatches")
                .setTrackingName("WorldCup2026TRNewsWeekMatches");

        SectionConfig.SectionConfigBuilder sectioBuilder5 = new SectionConfig.SectionConfigBuilder(SECTION_VIDEO_BOX);

        sectioBuilder5.setTrackingName("WorldCup2026TRNewsVideoBox")
                .setTrackingName("WorldCup2026TRNewsVideoBox");

        SectionConfig.SectionConfigBuilder sectioBuilder6 = new SectionConfig.SectionConfigBuilder(SECTION_WORLD_CUP_2026_TEAM_LS);

        sectioBuilder6.setAlternate(false);

        SectionConfig.SectionConfigBuilder sectioBuilder7 = new SectionConfig.SectionConfigBuilder(SECTION_OTHER_NEWS);

        // Other news entries are identified by their "cid" value.
        sectioBuilder7.setAlternate(true)
                .setIdKey("cid")
                .setTrackingName("WorldCup2026TRNewsOtherNews")
                .setTrackingName("WorldCup2026TRNewsOtherNews");

        return Arrays.asList(
                sectioBuilder.build(),
                sectioBuilder2.build(),
                sectioBuilder3.build(),
                sectioBuilder4.build(),
                sectioBuilder5.build(),
                sectioBuilder6.build(),
                sectioBuilder7.build()
        );
    }

    /**
     * Each setter stores raw data under one section key and then refreshes only that section, so
     * other sections keep their rows.
     */
    public void setPremiumBannerData(Object data) {
        setData(data, SECTION_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_PREMIUM_BANNER);
    }

    public void setMainHeadlinesData(Object data) {
        setData(data, SECTION_MAIN_HEADLINE);
        notifyDataSetChangedForSection(SECTION_MAIN_HEADLINE);
    }

    public void setWeekMatchesData(Object data) {
        setData(data, SECTION_WEEK_MATCHES);
        notifyDataSetChangedForSection(SECTION_WEEK_MATCHES);
    }

    public void setVideoBoxData(Object data) {
        setData(data, SECTION_VIDEO_BOX);
        notifyDataSetChangedForSection(SECTION_VIDEO_BOX);
    }

    /**
     * The group name is passed to setData after the section key, beside the raw standings data.
     */
    public void setTeamLeagueStandingsData(Object data, @NonNull String groupName) {
        setData(data, SECTION_WORLD_CUP_2026_TEAM_LS, groupName);
        notifyDataSetChangedForSection(SECTION_WORLD_CUP_2026_TEAM_LS);
    }

    public void setOtherNewsData(Object data) {
        setData(data, SECTION_OTHER_NEWS);
        notifyDataSetChangedForSection(SECTION_OTHER_NEWS);
    }

    /**
     * With the two keys above, these keys cover 0 through 6 with no gaps, and each one matches its
     * position in getOrderedSections.
     */
    public static final int SECTION_PREMIUM_BANNER = 0;
    public static final int SECTION_MAIN_HEADLINE = 2;
    public static final int SECTION_OTHER_NEWS = 6;
    public static final int SECTION_WEEK_MATCHES = 3;
    public static final int SECTION_VIDEO_BOX = 4;

    /**
     * These strings are what processData writes under "ItemViewType" and what onCreateViewHolder
     * switches on. PREMIUM_BANNER_ITEM_VIEW_TYPE appears only in that switch.
     */
    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "PremiumBanner";
    private static final String MAIN_HEADLINE_ITEM_VIEW_TYPE = "MainHeadline";
    private static final String OTHER_NEWS_ITEM_VIEW_TYPE = "OtherNews";
    private static final String VIDEO_BOX_ITEM_VIEW_TYPE = "VideoBox";
    private static final String WEEK_MATCHES_ITEM_VIEW_TYPE = "WeekMatches";

    /**
     * This is the only view type string declared public here.
     */
    public static final String TEAMS_ITEM_VIEW_TYPE = "teams";

    /**
     * The tag for the standings header row; getHeaderViewTypes returns it, so that row is created
     * and bound as a header.
     */
    private static final String WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE = "HEADER__league_standings";
}
