/*
 * Builds a sectioned Euro 2024 news homepage list with seven sections: ad banner, a horizontal
 * teams strip, main headlines, week matches, a video box, one team's group standings under a
 * header row, and other news. Each public setter passes a raw response and its section key to the
 * base class setData and then refreshes only that section. processData turns a response into rows
 * whose "ItemViewType" value selects a holder in onCreateViewHolder or onCreateHeaderViewHolder,
 * and onBindViewHolder fills that holder. The main headline and other news sections split one
 * article list on its "ctype" value. Section keys also serve as indices into the section list and
 * the view type list.
 */
package net.caldalor.maksapp.adapter.recycler;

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

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ItemWrapper;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import androidx.core.content.ContextCompat;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Recycler adapter invented for news homepage in Euro 2024 instance
 */
public class Euro2024TRNewsRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {
    /**
     * Public so other classes can match the teams row; the same string is written into the row by
     * processData and matched in onCreateViewHolder.
     */
    public static final String TEAMS_ITEM_VIEW_TYPE = "teams";
    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "PremiumBanner";
    private static final String WEEK_MATCHES_ITEM_VIEW_TYPE = "WeekMatches";
    private static final String MAIN_HEADLINE_ITEM_VIEW_TYPE = "MainHeadline";
    private static final String VIDEO_BOX_ITEM_VIEW_TYPE = "VideoBox";
    private static final String OTHER_NEWS_ITEM_VIEW_TYPE = "OtherNews";
    /**
     * Listed only in getHeaderViewTypes, so rows carrying it are built by onCreateHeaderViewHolder
     * rather than onCreateViewHolder.
     */
    private static final String EURO_2024_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE = "HEADER__league_standings";
    /**
     * Keys must stay contiguous from 0 to 6, because getOrderedSections stores each config at the
     * index equal to its key in an array of size 7, and getItemViewTypes lists types in the same
     * order.
     */
    public static final int
        SECTION_PREMIUM_BANNER = 0,
        SECTION_EURO_2024_TEAMS = 1,
        SECTION_MAIN_HEADLINE = 2,
        SECTION_WEEK_MATCHES = 3,
        SECTION_VIDEO_BOX = 4,
        SECTION_EURO_2024_TEAM_LS = 5,
        SECTION_OTHER_NEWS = 6;

    /**
     * Any extra params go to the base class unchanged.
     */
    public Euro2024TRNewsRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    /**
     * Conditional check for item to have color or not.Used valid only for alternate views.
     *
     * @param viewHolderClass {@link Class} of {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
     * @return true if item in the view has to have first or second background color
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only these four holder classes take alternating row colors; every other holder gets
        // false.
        return SimpleContentRecyclerAdapter.ContentRowViewHolder.class.equals(viewHolderClass)
                || SimpleLeagueStandingsAdapter.RowViewHolder.class.equals(viewHolderClass)
                || HomePageVideoBoxRowHolder.class.equals(viewHolderClass)
                || WeekMatchesRowHolder.class.equals(viewHolderClass);
    }

    /**
     * Conditional check for item to have first background color or not
     *
     * @param viewHolderClass {@link Class} of {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
     * @param itemType        item type of view holder
     * @return custom color
     */
    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int itemType) {
        // Starts from the base color so holder classes not matched below keep the base class
        // choice.
        int bgColor = super.firstAlternatingBackgroundColor(viewHolderClass, itemType);

        if (viewHolderClass.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_color;
        } else if (viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_color;
        } else if (viewHolderClass.equals(HomePageVideoBoxRowHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_color;
        } else if (viewHolderClass.equals(WeekMatchesRowHolder.class)) {
            // Week matches is the only holder that takes the separate "tr" color pair; the other
            // three share the plain Euro 2024 colors.
            bgColor = ColorResources.recycler_row_euro_2024_tr_bg_color;
        }
        return bgColor;
    }

    /**
     * Conditional check for item to have second background color or not
     *
     * @param viewHolderClass {@link Class} of {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
     * @param itemType        item type of view holder
     * @return custom color
     */
    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int itemType) {
        // Mirrors firstAlternatingBackgroundColor with the alternate shade of each color pair, so
        // the two methods must be kept in step.
        int bgColor = super.secondAlternatingBackgroundColor(viewHolderClass, itemType);

        if (viewHolderClass.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_alternate_color;
        } else if (viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_alternate_color;
        } else if (viewHolderClass.equals(HomePageVideoBoxRowHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_bg_alternate_color;
        } else if (viewHolderClass.equals(WeekMatchesRowHolder.class)) {
            bgColor = ColorResources.recycler_row_euro_2024_tr_bg_alternate_color;
        }
        return bgColor;
    }

    /**
     * Return the ordered sections of the recycler view.
     *
     * @return list of {@link SectionConfig}
     */
    @Override
    public List<SectionConfig> getOrderedSections() {
        // Size must equal the number of SECTION_ keys; a key with no builder below would leave a
        // null slot in the returned list.
        final SectionConfig[] sections = new SectionConfig[7];

        SectionConfig.SectionConfigBuilder sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER)
                .setHeaderVisible(false);
        sections[SECTION_PREMIUM_BANNER] = sectionClass.build();

        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAMS)
                .setHeaderVisible(true);
        sections[SECTION_EURO_2024_TEAMS] = sectionClass.build();

        // Main headline uses the same value for the primary and secondary tag, as do week matches,
        // video box and other news.
        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_MAIN_HEADLINE)
                .setHeaderVisible(true)
                .setPrimaryTag("Euro2024TRNewsMainHeadline")
                .setSecondaryTag("Euro2024TRNewsMainHeadline");
        sections[SECTION_MAIN_HEADLINE] = sectionClass.build();

        // No setHeaderVisible call, so this section keeps the builder default header setting.
        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_WEEK_MATCHES)
                .setPrimaryTag("Euro2024TRNewsWeekMatches")
                .setSecondaryTag("Euro2024TRNewsWeekMatches");
        sections[SECTION_WEEK_MATCHES] = sectionClass.build();

        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_VIDEO_BOX)
                .setPrimaryTag("Euro2024TRNewsVideoBox")
                .setSecondaryTag("Euro2024TRNewsVideoBox");
        sections[SECTION_VIDEO_BOX] = sectionClass.build();

        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_EURO_2024_TEAM_LS)
                .setHeaderVisible(false);
        sections[SECTION_EURO_2024_TEAM_LS] = sectionClass.build();

        // Other news is the only section that sets an id key, here "cid".
        sectionClass = new SectionConfig.SectionConfigBuilder(SECTION_OTHER_NEWS)
                .setHeaderVisible(true)
                .setIdKey("cid")
                .setPrimaryTag("Euro2024TRNewsOtherNews")
                .setSecondaryTag("Euro2024TRNewsOtherNews");
        sections[SECTION_OTHER_NEWS] = sectionClass.build();

        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove sections. A new list and new configs are built on every call, including each time
        // a teams or video box holder is created.
        return Arrays.asList(sections);
    }

    /**
     * Process given data must be single object
     *
     * @param response data object to be processed
     * @param section  {@link SectionConfig}
     * @param loadMore is load more request
     * @param params   any parameter can be passed optionally
     * @return processed data
     */
    @Override
    public ItemList processData(Object response, SectionConfig section, boolean append, Object... params) {
        // A null response yields no rows for every section.
        if (response == null) {
            return null;
        }

        switch (section.getKey()) {
            // The response content is ignored; any non-null response gives exactly one ad row.
            case SECTION_PREMIUM_BANNER: {
                ItemMap itemMap = new ItemMap();
                itemMap.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                ItemList result = new ItemList();
                result.add(itemMap);

                return result;
            }
            case SECTION_EURO_2024_TEAMS: {
                // An empty or null teams list falls through to the break and the final return
                // null, so the section shows nothing.
                ItemList teams = PrinerelDataUtils.getList(null, response);
                if (teams != null && !teams.isEmpty()) {
                    ItemMap itemMap = new ItemMap();
                    itemMap.put("ItemViewType", TEAMS_ITEM_VIEW_TYPE);
                    itemMap.put("data", teams);

                    ItemList result = new ItemList();
                    result.add(itemMap);

                    return result;
                }
                break;
            }
            case SECTION_MAIN_HEADLINE: {
                ItemList headlines = null;
                ItemList headlineData;
                // The response must be an ItemList here; any other type throws ClassCastException.
                // Every matching article goes into one list held by a single row.
                for (Object data : (ItemList) response) {
                    // A row without "ctype" is not a headline; main headline and other news split
                    // the same response on this value.
                    if ("anamanset".equalsIgnoreCase(PrinerelDataUtils.getString("ctype", data))) {
                        // The list is created only on the first match, so headlines stays null
                        // when nothing matches and the section gets no row. For example, four
                        // articles with two marked "anamanset" give one row whose "data" holds
                        // those two.
                        headlineData = headlines;
                        if (headlineData == null) {
                            headlineData = new ItemList();
                        }
                        headlineData.add(data);
                        headlines = headlineData;
                    }
                }

                if (headlines != null) {
                    ItemMap itemMap = new ItemMap();
                    itemMap.put("ItemViewType", MAIN_HEADLINE_ITEM_VIEW_TYPE);
                    itemMap.put("data", headlines);

                    ItemList result = new ItemList();
                    result.add(itemMap);

                    return result;
                }
                break;
            }
            case SECTION_WEEK_MATCHES: {
                // The flag is compared case-insensitively with "Y", so "y" passes; null or any
                // other value hides the section.
                final String visible = PrinerelDataUtils.getString("visible", response);
                if (visible != null && visible.equalsIgnoreCase("Y")) {
                    // Only null is rejected, so an empty matches list still produces a row.
                    Object matches = PrinerelDataUtils.getList("matches", response);
                    if (matches != null) {
                        ItemMap itemMap = new ItemMap();
                        itemMap.put("ItemViewType", WEEK_MATCHES_ITEM_VIEW_TYPE);
                        itemMap.put("data", matches);

                        ItemList result = new ItemList();
                        result.add(itemMap);

                        return result;
                    }
                }
                break;
            }
            case SECTION_VIDEO_BOX: {
                // As with week matches, only a null list suppresses the row; an empty one is still
                // shown.
                Object videoData = PrinerelDataUtils.getList(null, response);
                if (videoData != null) {
                    ItemMap itemMap = new ItemMap();
                    itemMap.put("ItemViewType", VIDEO_BOX_ITEM_VIEW_TYPE);
                    itemMap.put("data", videoData);

                    ItemList result = new ItemList();
                    result.add(itemMap);

                    return result;
                }
                break;
            }
            case SECTION_EURO_2024_TEAM_LS: {
                // Any non-null "error" value hides the section, whatever the "visible" flag says.
                final Object error = PrinerelDataUtils.getValue("error", response);
                if (error == null) {
                    final String visible = PrinerelDataUtils.getString("visible", response);
                    // This section's visibility flag must be "1", unlike the "Y" used by week
                    // matches.
                    if (visible != null && visible.equalsIgnoreCase("1")) {
                        ItemList list = new ItemList();
                        // add header row that has group name
                        Map<String, Object> headerRow = new HashMap<>();
                        headerRow.put("ItemViewType", EURO_2024_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
                        // The header name comes from the extra params through the standings
                        // adapter's helper, not from the response.
                        headerRow.put("name", Euro2024LeagueStandingsRecyclerAdapter.extractGroupNameFromParams(params));
                        // The header map is wrapped before adding, while team rows below are added
                        // as they are.
                        list.add(ItemWrapper.wrap(ItemMap.from(headerRow)));
                        // add team rows to list
                        ItemList teams = PrinerelDataUtils.getList("teams", response);
                        // A missing teams list is treated as empty, so a visible section can hold
                        // just the header row. Entries that are not ItemMap are skipped.
                        for (Object team : teams != null ? teams : new ItemList()) {
                            if (team instanceof ItemMap) {
                                ItemMap itemMap = ((ItemMap) team);
                                // Each team map is given the standings view type directly before
                                // it is added, so it binds as a standings row.
                                itemMap.put("ItemViewType", "leaguestandings");
                                list.add(itemMap);
                            }
                        }

                        return list;
                    }
                }
                break;
            }
            case SECTION_OTHER_NEWS: {
                ItemList newsList = null;
                // The complement of the main headline test: every article whose "ctype" is not
                // "anamanset", including those with no "ctype", becomes its own row. Five articles
                // with two headlines give three rows here.
                for (Object data : (ItemList) response) {
                    if (!"anamanset".equalsIgnoreCase(PrinerelDataUtils.getString("ctype", data))) {
                        if (newsList == null) {
                            newsList = new ItemList();
                        }
                        // Entries are cast to ItemMap without a check, so any other entry type
                        // throws ClassCastException.
                        ItemMap itemMap = (ItemMap) data;
                        itemMap.put("ItemViewType", OTHER_NEWS_ITEM_VIEW_TYPE);
                        newsList.add(itemMap);
                    }
                }
                // Returns null when every article is a headline, leaving the section empty.
                return newsList;
            }
            default:
                // do nothing
                break;
        }

        return null;
    }

    /**
     * Item view types in section order.
     *
     * @return list view type
     */
    @Override
    public List<String> getItemViewTypes() {
        // Order matches the section keys, and each string must equal the "ItemViewType" value
        // processData writes, or the row has no matching holder.
        return Arrays.asList(
                "GoogleMobileAdsPremiumAd",
                TEAMS_ITEM_VIEW_TYPE,
                MAIN_HEADLINE_ITEM_VIEW_TYPE,
                WEEK_MATCHES_ITEM_VIEW_TYPE,
                VIDEO_BOX_ITEM_VIEW_TYPE,
                "leaguestandings",
                OTHER_NEWS_ITEM_VIEW_TYPE);
    }

    @Override
    public List<String> getHeaderViewTypes() {
        // The standings group header is the only header type this adapter adds.
        return ListUtils.listOf(EURO_2024_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        // Data is read after the base binding, using the same position.
        final Object data = getItemData(position);
        // Only the standings header is filled here, with the group name that processData stored
        // under "name".
        if (holder instanceof Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) {
            ((Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) holder)
                    .countryName.setText(PrinerelDataUtils.getString("name", data));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first; holders matching none of the checks below get only that
        // binding.
        super.onBindViewHolder(holder, position);

        final Object data = getItemData(position);
        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof Euro2024CountriesRowHolder) {
            ((Euro2024CountriesRowHolder) holder).setEuro2024CountiesData(data);
        } else if (holder instanceof HeadlineRowHolder) {
            // Headline and week matches rows reuse the homepage adapter's static create and bind
            // helpers, with a Euro 2024 location chosen at creation.
            HomePageNewsRecyclerAdapter.onBindMainHeadlineViewHolder((HeadlineRowHolder) holder, data);
        } else if (holder instanceof WeekMatchesRowHolder) {
            HomePageNewsRecyclerAdapter.onBindWeekMatchesViewHolder((WeekMatchesRowHolder) holder, data);
        } else if (holder instanceof HomePageVideoBoxRowHolder) {
            ((HomePageVideoBoxRowHolder) holder).setRecyclerViewData(data);
        } else if (holder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
            // The standings binder gets null as its third argument.
            SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder((SimpleLeagueStandingsAdapter.RowViewHolder) holder, data, null);
        } else if (holder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder((SimpleContentRecyclerAdapter.ContentRowViewHolder) holder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemType) {
        // The base holder is computed first and returned for every type except the standings
        // header.
        final RecyclerView.ViewHolder defaultViewHolder = super.onCreateHeaderViewHolder(parent, viewType, itemType);
        // inflater shared by all view types
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // check view type for pre-defined types
        if (isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case EURO_2024_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE:
                    final View containerView = inflater
                            .inflate(LayoutResIds.recycler_header_euro_2024_league_standings_blue, parent, false);
                    // The countryName view is passed into the holder so onBindHeaderViewHolder can
                    // set the group name on it.
                    final TextView countryName = containerView.findViewById(ViewIds2.countryName);

                    return new Euro2024LeagueStandingsRecyclerAdapter
                            .HeaderViewHolder(containerView, countryName);
            }
        }
        return defaultViewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder defaultViewHolder = super.onCreateViewHolder(parent, viewType);
        // inflater shared by all view types
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // check view type for pre-defined types
        if (isPreDefinedViewWithViewType(viewType)) {
            // Predefined types are left entirely to the base class.
            return defaultViewHolder;
        }

        switch (getItemViewTypeStringWithViewType(viewType)) {
            // The banner holder is created with the EURO_2024_SPECIAL placement and the hosting
            // activity.
            case PREMIUM_BANNER_ITEM_VIEW_TYPE:
                return PremiumBannerRowViewHolder.onCreate(inflater, parent, getFragmentActivity(),
                        PremiumBannerRowViewHolder.PremiumBannerPlacement.EURO_2024_SPECIAL);

            case TEAMS_ITEM_VIEW_TYPE: {
                View containerView = inflater
                        .inflate(LayoutResIds.recycler_row_euro_2024_teams, parent, false);
                // The teams row holds its own nested horizontal list.
                RecyclerView recyclerView = containerView.findViewById(ViewIds2.recyclerView);
                // add divider in given size
                DividerItemDecoration divider = new DividerItemDecoration(
                        recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                // The divider uses an empty drawable, so it only adds spacing between team items
                // without drawing a line.
                divider.setDrawable(ContextCompat.getDrawable(
                        getContext(), DrawableResources.divider_empty_4dp));
                recyclerView.addItemDecoration(divider);
                // set horizontal layout manager
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // extract section configuration
                SectionConfig config = getOrderedSections().get(SECTION_EURO_2024_TEAMS);

                return new Euro2024CountriesRowHolder(containerView, getContext(), recyclerView, config);
            }
            case MAIN_HEADLINE_ITEM_VIEW_TYPE:
                return HomePageNewsRecyclerAdapter.onCreateHeadlineViewHolder(inflater, parent, getContext(),
                        HeadlineRowHolder.HeadlineLocation.EURO_2024);
            case WEEK_MATCHES_ITEM_VIEW_TYPE:
                return HomePageNewsRecyclerAdapter.onCreateWeekMatchesViewHolder(inflater, parent, getContext(),
                        WeekMatchesRowHolder.WeekMatchesLocation.EURO_2024);

            case VIDEO_BOX_ITEM_VIEW_TYPE: {
                View containerView = inflater.inflate(LayoutResIds.recycler_row_home_page_video_box, parent, false);
                RecyclerView recyclerView = containerView.findViewById(ViewIds2.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // LinearSnapHelper settles the nested video list with one item centered after a
                // scroll or fling.
                new LinearSnapHelper().attachToRecyclerView(recyclerView);
                // extract section configuration
                SectionConfig config = getOrderedSections().get(SECTION_VIDEO_BOX);

                return new HomePageVideoBoxRowHolder(containerView, getContext(), recyclerView, config);
            }
            // Standings rows use a Euro 2024 layout with the shared standings holder factory.
            case "leaguestandings":
                return SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(
                        inflater.inflate(LayoutResIds.recycler_row_simple_league_standings_euro_2024, parent, false));

            case OTHER_NEWS_ITEM_VIEW_TYPE:
                return SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(
                        inflater, parent, SimpleContentRecyclerAdapter.Location.EURO_2024_RED);
        }
        // Types not matched above fall back to the base holder.
        return defaultViewHolder;
    }

    /**
     * Every setter follows the same order: store the data for one section, then notify only that
     * section so the others are not rebound.
     */
    public void setPremiumBannerData(Object data) {
        setData(data, SECTION_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_PREMIUM_BANNER);
    }

    /**
     * processData keeps only "anamanset" articles for this section; the rest of the list is shown
     * only through setOtherNewsData.
     */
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
     * Sets team league standings data with team name that has league standings
     *
     * @param data     object to be set
     * @param teamName name of team
     */
    public void setTeamLeagueStandingsData(Object data, @NonNull String teamName) {
        // teamName is handed to setData as an extra argument; the standings case of processData
        // takes its header name from its params.
        setData(data, SECTION_EURO_2024_TEAM_LS, teamName);
        notifyDataSetChangedForSection(SECTION_EURO_2024_TEAM_LS);
    }

    /**
     * Non-headline articles passed here each become a separate content row.
     */
    public void setOtherNewsData(Object data) {
        setData(data, SECTION_OTHER_NEWS);
        notifyDataSetChangedForSection(SECTION_OTHER_NEWS);
    }
}
