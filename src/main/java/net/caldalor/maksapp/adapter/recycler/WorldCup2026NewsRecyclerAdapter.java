/*
 * Feeds a sectioned, ad-capable list for a World Cup 2026 news screen. Callers push raw payloads
 * through the set…Data methods, which pass each payload to setData under a section key and then
 * refresh only that section. The processData override turns each payload into items tagged with an
 * "ItemViewType" string. Those strings, registered in getItemViewTypes and getHeaderViewTypes,
 * come back as int view types that onCreateViewHolder and onCreateHeaderViewHolder map to row
 * holders, and onBindViewHolder then fills each holder according to its class. Section keys double
 * as indexes into getOrderedSections, so the list order and the constants must stay in step.
 */
package net.caldalor.maksapp.adapter.recycler;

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

public class WorldCup2026NewsRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

    public static final String TEAMS_ITEM_VIEW_TYPE = "teams";
    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "PremiumBanner";
    private static final String MAIN_HEADLINE_ITEM_VIEW_TYPE = "MainHeadline";
    private static final String OTHER_NEWS_ITEM_VIEW_TYPE = "OtherNews";
    private static final String WEEK_MATCHES_ITEM_VIEW_TYPE = "WeekMatches";
    private static final String VIDEO_BOX_ITEM_VIEW_TYPE = "VideoBox";
    /**
     * Registered in getHeaderViewTypes rather than getItemViewTypes, so rows with this type are
     * built by onCreateHeaderViewHolder and bound by onBindHeaderViewHolder.
     */
    private static final String WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE = "HEADER__league_standings";

    /**
     * Each key is also the position of its section in getOrderedSections, because
     * onCreateViewHolder fetches a SectionConfig with get(key); reordering that list without
     * renumbering these breaks that lookup.
     */
    public static final int SECTION_PREMIUM_BANNER = 0;
    public static final int SECTION_WORLD_CUP_2026_TEAMS = 1;
    public static final int SECTION_MAIN_HEADLINE = 2;
    public static final int SECTION_WEEK_MATCHES = 3;
    public static final int SECTION_VIDEO_BOX = 4;
    public static final int SECTION_WORLD_CUP_2026_TEAM_LS = 5;
    public static final int SECTION_OTHER_NEWS = 6;

    /**
     * listItems is handed on unchanged to the base adapter.
     */
    public WorldCup2026NewsRecyclerAdapter(Fragment fragment, Object... listItems) {
        super(fragment, listItems);
    }

    /**
     * Gives the four row holder classes listed below the World Cup alternate colour; every other
     * holder keeps whatever the base class returns.
     */
    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int viewType) {
        // Computed first so the fallback for unlisted holder classes is the inherited colour.
        int bgColor = super.secondAlternatingBackgroundColor(viewHolderClass, viewType);
        if (viewHolderClass.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_alternate_color;
        } else if (viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_alternate_color;
        } else if (viewHolderClass.equals(HomePageVideoBoxRowHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_alternate_color;
        } else if (viewHolderClass.equals(WeekMatchesRowHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_alternate_color;
        }
        return bgColor;
    }

    /**
     * Same four holder classes as the second colour, so alternating rows swap between the two
     * World Cup colours.
     */
    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> viewHolderClass, int viewType) {
        int defaultColor = super.firstAlternatingBackgroundColor(viewHolderClass, viewType);
        if (viewHolderClass.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_color;
        } else if (viewHolderClass.equals(SimpleLeagueStandingsAdapter.RowViewHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_color;
        } else if (viewHolderClass.equals(HomePageVideoBoxRowHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_color;
        } else if (viewHolderClass.equals(WeekMatchesRowHolder.class)) {
            return ColorResources.recycler_row_world_cup_2026_bg_color;
        }
        return defaultColor;
    }

    /**
     * Enables alternation for exactly the classes that get custom colours above, so the two colour
     * overrides only matter for these holders.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        return SimpleContentRecyclerAdapter.ContentRowViewHolder.class.equals(viewHolderClass) ||
                SimpleLeagueStandingsAdapter.RowViewHolder.class.equals(viewHolderClass) ||
                HomePageVideoBoxRowHolder.class.equals(viewHolderClass) ||
                WeekMatchesRowHolder.class.equals(viewHolderClass);
    }

    /**
     * Fills the group header's country name from the item's "name" key, which processData sets to
     * the group name when it builds the standings section.
     */
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindHeaderViewHolder(viewHolder, position);
        Object item = getItemData(position);
        if (viewHolder instanceof Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) {
            ((Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder) viewHolder).countryName.setText(PrinerelDataUtils.getString("name", item));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The base bind runs first, then the holder's class picks which helper fills it; a holder
        // of a class not listed here only gets the base binding.
        super.onBindViewHolder(viewHolder, position);
        Object item = getItemData(position);
        if (viewHolder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(viewHolder, item);
        } else if (viewHolder instanceof Euro2024CountriesRowHolder) {
            ((Euro2024CountriesRowHolder) viewHolder).setEuro2024CountiesData(item);
        } else if (viewHolder instanceof HeadlineRowHolder) {
            HomePageNewsRecyclerAdapter.onBindMainHeadlineViewHolder((HeadlineRowHolder) viewHolder, item);
        } else if (viewHolder instanceof WeekMatchesRowHolder) {
            HomePageNewsRecyclerAdapter.onBindWeekMatchesViewHolder((WeekMatchesRowHolder) viewHolder, item);
        } else if (viewHolder instanceof HomePageVideoBoxRowHolder) {
            ((HomePageVideoBoxRowHolder) viewHolder).setRecyclerViewData(item);
        } else if (viewHolder instanceof SimpleLeagueStandingsAdapter.RowViewHolder) {
            // The third argument is passed as null here.
            SimpleLeagueStandingsAdapter.onBindSimpleLeagueStandingsRowViewHolder((SimpleLeagueStandingsAdapter.RowViewHolder) viewHolder, item, null);
        } else if (viewHolder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder((SimpleContentRecyclerAdapter.ContentRowViewHolder) viewHolder, item);
        }
    }

    /**
     * Seven sections in key order 0 to 6. The premium banner and team standings entries are built
     * with setVisible(false), and the remaining entries carry tracking names; other news also sets
     * "cid" as its id key.
     */
    @Override
    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER).setVisible(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_WORLD_CUP_2026_TEAMS).setVisible(true).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_MAIN_HEADLINE).setVisible(true).
                        setTrackingName("WorldCup2026NewsMainHeadline").build(),
                new SectionConfig.SectionConfigBuilder(SECTION_WEEK_MATCHES).
                        setTrackingName("WorldCup2026NewsWeekMatches").build(),
                new SectionConfig.SectionConfigBuilder(SECTION_VIDEO_BOX).
                        setTrackingName("WorldCup2026NewsVideoBox").build(),
                new SectionConfig.SectionConfigBuilder(SECTION_WORLD_CUP_2026_TEAM_LS).setVisible(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_OTHER_NEWS).setVisible(true).setIdKey("cid")
                        .setTrackingName("WorldCup2026NewsOtherNews").build()
        );
    }

    /**
     * Converts one section's raw payload into list items, or returns null when the payload is
     * null, the key is unknown, or a case finds nothing to show. Cases that break out of the
     * switch end at the final return null.
     */
    @SuppressWarnings("DuplicateBranchesInSwitch")
    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... listItems) {
        if (data != null) {
            switch (sectionConfig.getKey()) {
                // The payload's content is ignored: any non-null data yields a single ad item.
                case SECTION_PREMIUM_BANNER:
                    ItemMap itemMap = new ItemMap();
                    itemMap.put("ItemViewType", "GoogleMobileAdsPremiumAd");
                    ItemList outList = new ItemList();
                    outList.add(itemMap);
                    return outList;
                case SECTION_WORLD_CUP_2026_TEAMS:
                    // The whole payload is read as a list and wrapped in one item, so the teams
                    // strip is one row holding all teams; an empty or missing list breaks out and
                    // yields null.
                    ItemList itemList = PrinerelDataUtils.getList(null, data);
                    if (itemList != null && !itemList.isEmpty()) {
                        ItemMap serverData = new ItemMap();
                        serverData.put("ItemViewType", TEAMS_ITEM_VIEW_TYPE);
                        serverData.put("data", itemList);
                        outList = new ItemList();
                        outList.add(serverData);
                        return outList;
                    }
                    break;
                case SECTION_MAIN_HEADLINE:
                    itemList = null;

                    // Data is cast straight to ItemList, so a payload of any other shape throws
                    // ClassCastException. An item without "ctype" is not a headline.
                    for (Object o : (ItemList) data) {
                        // Case-insensitive match; getString returning null for a missing key makes
                        // equalsIgnoreCase false, so such items are skipped.
                        if ("anamanset".equalsIgnoreCase(PrinerelDataUtils.getString("ctype", o))) {
                            if (itemList == null) {
                                itemList = new ItemList();
                            }
                            itemList.add(o);
                        }
                    }

                    // Null when nothing matched. For example, three items with ctype "video",
                    // "news" and missing all leave itemList null, and the case breaks to return
                    // null.
                    if (itemList != null) {
                        //change item view type
                        ItemMap serverData = new ItemMap();
                        serverData.put("ItemViewType", MAIN_HEADLINE_ITEM_VIEW_TYPE);
                        serverData.put("data", itemList);
                        ItemList tempList = new ItemList();
                        tempList.add(serverData);
                        return tempList;
                    }
                    break;
                case SECTION_WEEK_MATCHES:
                    // Only "Y" or "y" shows the matches; a missing flag or any other value breaks
                    // out and yields null.
                    String visible = PrinerelDataUtils.getString("visible", data);
                    if (visible != null && visible.equalsIgnoreCase("Y")) {
                        itemList = PrinerelDataUtils.getList("matches", data);
                        if (itemList != null) {
                            //change item view type
                            ItemMap serverData = new ItemMap();
                            serverData.put("ItemViewType", WEEK_MATCHES_ITEM_VIEW_TYPE);
                            serverData.put("data", itemList);
                            outList = new ItemList();
                            outList.add(serverData);
                            return outList;
                        }
                    }
                    break;
                case SECTION_VIDEO_BOX:
                    // Unlike the teams case, an empty list still produces a video box item; only a
                    // null list yields null.
                    itemList = PrinerelDataUtils.getList(null, data);
                    if (itemList != null) {
                        //change item view type
                        ItemMap serverData = new ItemMap();
                        serverData.put("ItemViewType", VIDEO_BOX_ITEM_VIEW_TYPE);
                        serverData.put("data", itemList);
                        outList = new ItemList();
                        outList.add(serverData);
                        return outList;
                    }
                    break;
                case SECTION_WORLD_CUP_2026_TEAM_LS:
                    // Any value under "error" suppresses the section, and so does a "visible" flag
                    // other than "1".
                    Object error = PrinerelDataUtils.getValue("error", data);
                    if (error == null) {
                        visible = PrinerelDataUtils.getString("visible", data);
                        if (visible != null && visible.equalsIgnoreCase("1")) {
                            itemList = new ItemList();
                            Map<String, Object> vHeaderMap = new HashMap<>();
                            vHeaderMap.put("ItemViewType", WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
                            // The group name comes from the extra arguments, which
                            // setTeamLeagueStandingsData fills with its groupId.
                            String vHeader = Euro2024LeagueStandingsRecyclerAdapter.extractGroupNameFromParams(listItems);
                            vHeaderMap.put("name", vHeader);
                            // The header comes first so that the team rows follow it in the
                            // returned list.
                            itemList.add(ItemWrapper.wrap(ItemMap.from(vHeaderMap)));
                            ItemList teams = PrinerelDataUtils.getList("teams", data);
                            // A missing "teams" list leaves only the header. Non-ItemMap entries
                            // are dropped.
                            for (Object teamItem : teams != null ? teams : new ItemList()) {
                                if (teamItem instanceof ItemMap) {
                                    ItemMap teamItemMap = (ItemMap) teamItem;
                                    // The team maps from the payload are tagged in place rather
                                    // than copied, so the caller's data now carries this view type
                                    // too.
                                    teamItemMap.put("ItemViewType", "leaguestandings");
                                    itemList.add(teamItemMap);
                                }
                            }
                            return itemList;
                        }
                    }
                    break;
                case SECTION_OTHER_NEWS:
                    itemList = null;

                    // Each kept item is cast to ItemMap and tagged in place, so a non-map entry
                    // that is not a headline throws ClassCastException.
                    for (Object o : (ItemList) data) {
                        //don't send anaManset news to the list
                        if (!"anamanset".equalsIgnoreCase(PrinerelDataUtils.getString("ctype", o))) {
                            if (itemList == null) {
                                itemList = new ItemList();
                            }
                            ((ItemMap) o).put("ItemViewType", OTHER_NEWS_ITEM_VIEW_TYPE);
                            itemList.add(o);
                        }
                    }
                    // Null when the payload is empty or every item is a headline; otherwise the
                    // items keep their payload order.
                    return itemList;
            }
        }
        // Reached for null data, for keys with no case, and for every case that breaks out.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewTypeString) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, itemViewTypeString);
        View view;
        TextView vHeader;
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        // Custom headers are only built when the base class reports the view type as predefined;
        // otherwise the base holder is returned as is.
        if (!isPreDefinedViewWithViewType(viewType)) {
            return viewHolder;
        } else {

            switch (getItemViewTypeStringWithViewType(viewType)) {
                case WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE:
                    view = li.inflate(LayoutResIds.recycler_header_world_cup_2026_league_standings_blue, parent, false);
                    vHeader = view.findViewById(ViewIds2.countryName);
                    // Reuses the Euro 2024 header holder, whose countryName view
                    // onBindHeaderViewHolder fills.
                    return new Euro2024LeagueStandingsRecyclerAdapter.HeaderViewHolder(view, vHeader);
            }
        }
        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        RecyclerView recyclerView;
        LinearLayoutManager llm;
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        // Predefined view types are left to the base class; custom types are matched by their
        // string below, and an unmatched string falls through to the base holder.
        if (isPreDefinedViewWithViewType(viewType)) {
            return viewHolder;
        } else {

            switch (getItemViewTypeStringWithViewType(viewType)) {

                case PREMIUM_BANNER_ITEM_VIEW_TYPE:
                    return PremiumBannerRowViewHolder.onCreate(li, parent, getFragmentActivity(), PremiumBannerRowViewHolder.PremiumBannerPlacement.WORLD_CUP);

                case TEAMS_ITEM_VIEW_TYPE:
                    view = li.inflate(LayoutResIds.recycler_row_euro_2024_teams, parent, false);
                    recyclerView = view.findViewById(ViewIds2.recyclerView);
                    // A horizontal divider drawn with an empty 4dp drawable acts as spacing
                    // between the team cells in the nested horizontal list.
                    DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableResources.divider_empty_4dp);
                    itemDecorator.setDrawable(drawable);
                    recyclerView.addItemDecoration(itemDecorator);

                    llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(llm);
                    // Indexes the section list by key, which relies on
                    // SECTION_WORLD_CUP_2026_TEAMS equalling its position in getOrderedSections.
                    SectionConfig sectionConfig = getOrderedSections().get(SECTION_WORLD_CUP_2026_TEAMS);
                    return new Euro2024CountriesRowHolder(view, getContext(), recyclerView, sectionConfig);

                case MAIN_HEADLINE_ITEM_VIEW_TYPE:
                    return HomePageNewsRecyclerAdapter.onCreateHeadlineViewHolder(li, parent, getContext(), HeadlineRowHolder.HeadlineLocation.WORLD_CUP_2026);

                case WEEK_MATCHES_ITEM_VIEW_TYPE:
                    return HomePageNewsRecyclerAdapter.onCreateWeekMatchesViewHolder(li, parent, getContext(), WeekMatchesRowHolder.WeekMatchesLocation.WORLD_CUP_2026);

                case VIDEO_BOX_ITEM_VIEW_TYPE:
                    view = li.inflate(LayoutResIds.recycler_row_home_page_video_box, parent, false);
                    recyclerView = view.findViewById(ViewIds2.recyclerView);

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // Snaps the horizontally scrolling video list so that one card settles into
                    // place after a fling.
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(recyclerView);

                    // Same index-equals-key rule as the teams row.
                    sectionConfig = getOrderedSections().get(SECTION_VIDEO_BOX);

                    return new HomePageVideoBoxRowHolder(view, getContext(), recyclerView, sectionConfig);

                // The tag that processData puts on each team map in the standings section.
                case "leaguestandings":
                    view = li.inflate(LayoutResIds.recycler_row_simple_league_standings_euro_2024, parent, false);
                    return SimpleLeagueStandingsAdapter.onCreateSimpleLeagueStandingsRowViewHolder(view);

                case OTHER_NEWS_ITEM_VIEW_TYPE:
                    // Other news rows use the Euro 2024 red content style here.
                    return SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(li, parent, SimpleContentRecyclerAdapter.Location.EURO_2024_RED);

            }

        }
        return viewHolder;
    }

    /**
     * Each setter stores the payload for its own section and then refreshes only that section, so
     * the other sections keep their rows.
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
     * groupId travels to processData as listItems and becomes the text of the standings header.
     */
    public void setTeamLeagueStandingsData(Object data, @NonNull String groupId) {
        setData(data, SECTION_WORLD_CUP_2026_TEAM_LS, groupId);
        notifyDataSetChangedForSection(SECTION_WORLD_CUP_2026_TEAM_LS);
    }

    public void setOtherNewsData(Object data) {
        setData(data, SECTION_OTHER_NEWS);
        notifyDataSetChangedForSection(SECTION_OTHER_NEWS);
    }

    /**
     * These strings must match the "ItemViewType" values that processData writes and the cases in
     * onCreateViewHolder, or rows get no custom holder.
     */
    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList("GoogleMobileAdsPremiumAd", TEAMS_ITEM_VIEW_TYPE, MAIN_HEADLINE_ITEM_VIEW_TYPE,
                WEEK_MATCHES_ITEM_VIEW_TYPE, VIDEO_BOX_ITEM_VIEW_TYPE, "leaguestandings", OTHER_NEWS_ITEM_VIEW_TYPE);
    }

    @Override
    public List<String> getHeaderViewTypes() {
        return ListUtils.listOf(WORLD_CUP_2026_TR_NEWS_HEADER_LS_ITEM_VIEW_TYPE);
    }
}
