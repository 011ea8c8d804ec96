/*
 * Builds the World Cup 2022 page from four sections in a fixed order: a premium ad banner, a main
 * headline, the week's matches and other news. Each setter stores raw data for one section and
 * refreshes only that section. processData turns the raw data into row items tagged under
 * "ItemViewType". onCreateViewHolder maps a type string to a holder factory borrowed from
 * HomePageNewsRecyclerAdapter, SimpleContentRecyclerAdapter or PremiumBannerRowViewHolder, and
 * onBindViewHolder dispatches on the holder class to the matching static binder. The main headline
 * and other news sections split the same kind of list by whether its ctype is "anamanset".
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.HeadlineRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.WeekMatchesRowHolder;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.SectionConfig;

public class WorldCup2022RecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

    /**
     * Section keys passed to setData and SectionConfigBuilder and switched on in processData; the
     * page order comes from getOrderedSections, not from these numbers.
     */
    public final static int SECTION_PREMIUM_BANNER = 0;
    public final static int SECTION_MAIN_HEADLINE = 1;
    public final static int SECTION_WEEK_MATCHES = 2;
    public final static int SECTION_OTHER_NEWS = 3;
    /**
     * Type strings that processData writes under "ItemViewType" and that onCreateViewHolder
     * matches.
     */
    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "PremiumBanner";
    private static final String MAIN_HEADLINE_ITEM_VIEW_TYPE = "MainHeadline";
    private static final String WEEK_MATCHES_ITEM_VIEW_TYPE = "WeekMatches";
    private static final String OTHER_NEWS_ITEM_VIEW_TYPE = "OtherNews";

    public WorldCup2022RecyclerAdapter(Fragment parentFragment, Object... params) {
        super(parentFragment, params);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClazz) {
        // Only the other news rows alternate background colours; the banner, headline and matches
        // rows keep their own.
        return viewHolderClazz.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class);
    }

    @Override
    public List<String> getItemViewTypes() {

        // The banner entry is "GoogleMobileAdsPremiumAd", the same string processData writes for
        // the banner row, rather than PREMIUM_BANNER_ITEM_VIEW_TYPE.
        return Arrays.asList(
                "GoogleMobileAdsPremiumAd",
                MAIN_HEADLINE_ITEM_VIEW_TYPE,
                WEEK_MATCHES_ITEM_VIEW_TYPE,
                OTHER_NEWS_ITEM_VIEW_TYPE
        );
    }

    @Override
    public List<SectionConfig> getOrderedSections() {

        // The banner section is shown without a title.
        SectionConfig premiumBanner = new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER)
                .setShowTitle(false)
                .build();

        SectionConfig mainHeadline = new SectionConfig.SectionConfigBuilder(SECTION_MAIN_HEADLINE)
                .setTitleKey("WorldCup2022MainHeadline")
                .setSubtitleKey("WorldCupMainHeadline")
                .build();

        // Only this section sets its view type and item view type in its config; the others rely
        // on the "ItemViewType" set by processData.
        SectionConfig weekMatches = new SectionConfig.SectionConfigBuilder(SECTION_WEEK_MATCHES)
                .setTitleKey("WorldCup2022WeekMatches")
                .setSubtitleKey("WorldCup2022WeekMatches")
                .setViewType(WEEK_MATCHES_ITEM_VIEW_TYPE)
                .setItemViewType(WEEK_MATCHES_ITEM_VIEW_TYPE)
                .build();

        // Other news items are identified by their "cid" field.
        SectionConfig otherNews = new SectionConfig.SectionConfigBuilder(SECTION_OTHER_NEWS)
                .setIdKey("cid")
                .setTitleKey("WorldCup2022OtherNews")
                .setSubtitleKey("WorldCup2022OtherNews")
                .build();

        // The order of this list is the order of the sections on the page.
        return Arrays.asList(premiumBanner, mainHeadline, weekMatches, otherNews);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        // Holder classes other than these four, such as predefined views, are left entirely to
        // super.
        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof HeadlineRowHolder) {
            HomePageNewsRecyclerAdapter.onBindMainHeadlineViewHolder((HeadlineRowHolder) holder, data);
        } else if (holder instanceof WeekMatchesRowHolder) {
            HomePageNewsRecyclerAdapter.onBindWeekMatchesViewHolder((WeekMatchesRowHolder) holder, data);
        } else if (holder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder((SimpleContentRecyclerAdapter.ContentRowViewHolder) holder, data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {

            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            // A type string with no matching case keeps the holder that super created.
            switch (itemViewType) {
                case PREMIUM_BANNER_ITEM_VIEW_TYPE:
                    viewHolder = PremiumBannerRowViewHolder.onCreate(inflater, parent, getFragmentActivity(), PremiumBannerRowViewHolder.PremiumBannerPlacement.WORLD_CUP);
                    break;
                case MAIN_HEADLINE_ITEM_VIEW_TYPE:
                    viewHolder = HomePageNewsRecyclerAdapter.onCreateHeadlineViewHolder(inflater, parent, getContext(), HeadlineRowHolder.HeadlineLocation.WORLD_CUP_2022);
                    break;
                case WEEK_MATCHES_ITEM_VIEW_TYPE:
                    viewHolder = HomePageNewsRecyclerAdapter.onCreateWeekMatchesViewHolder(inflater, parent, getContext(), WeekMatchesRowHolder.WeekMatchesLocation.WORLD_CUP_2022);
                    break;
                case OTHER_NEWS_ITEM_VIEW_TYPE:
                    viewHolder = SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(inflater, parent, SimpleContentRecyclerAdapter.Location.WORLD_CUP_2022);
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object sectionData, SectionConfig sectionConfig, boolean append, Object... parameters) {

        // Null is returned when sectionData is null or the section yields no rows, for example a
        // main headline list with no "anamanset" item.
        ItemList itemList = null;

        if (sectionData != null) {

            switch (sectionConfig.getKey()) {
                // The content of sectionData is not read here: any non-null value yields one ad
                // placeholder row.
                case SECTION_PREMIUM_BANNER: {

                    ItemMap premiumBannerAd = new ItemMap();
                    premiumBannerAd.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                    itemList = new ItemList();
                    itemList.add(premiumBannerAd);
                }
                break;
                case SECTION_MAIN_HEADLINE: {

                    // Items of type "anamanset" are grouped into a single main headline row
                    ItemList mainHeadlinesList = null;
                    // sectionData must be an ItemList here, or the cast throws ClassCastException.
                    ItemList sectionDataItemList = (ItemList) sectionData;

                    // Traced: given items [A anamanset, B news, C ANAMANSET], one headline row is
                    // made whose "data" is [A, C], since the match ignores case. The other news
                    // section, given the same list, keeps only B.
                    for (Object item : sectionDataItemList) {

                        String ctype = PrinerelDataUtils.getString("ctype", item);

                        if ("anamanset".equalsIgnoreCase(ctype)) {

                            if (mainHeadlinesList == null) {
                                mainHeadlinesList = new ItemList();
                            }
                            mainHeadlinesList.add(item);
                        }
                    }

                    if (mainHeadlinesList != null) {

                        ItemMap mainHeadline = new ItemMap();
                        mainHeadline.put("ItemViewType", MAIN_HEADLINE_ITEM_VIEW_TYPE);
                        mainHeadline.put("data", mainHeadlinesList);

                        itemList = new ItemList();
                        itemList.add(mainHeadline);
                    }
                }
                break;
                case SECTION_WEEK_MATCHES: {

                    // The section gives a row only when "visible" is "Y" in any case and "matches"
                    // is a list; otherwise it stays empty.
                    String visible = PrinerelDataUtils.getString("visible", sectionData);

                    if (visible != null && visible.equalsIgnoreCase("Y")) {

                        ItemList matches = PrinerelDataUtils.getList("matches", sectionData);

                        if (matches != null) {

                            ItemMap weekMatchesData = new ItemMap();
                            weekMatchesData.put("ItemViewType", WEEK_MATCHES_ITEM_VIEW_TYPE);
                            weekMatchesData.put("data", matches);

                            itemList = new ItemList();
                            itemList.add(weekMatchesData);
                        }
                    }
                }
                break;
                case SECTION_OTHER_NEWS: {

                    ItemList list = (ItemList) sectionData;

                    for (Object data : list) {

                        String ctype = PrinerelDataUtils.getString("ctype", data);

                        if (!"anamanset".equalsIgnoreCase(ctype)) {
                            if (itemList == null) {
                                itemList = new ItemList();
                            }
                            // Each item must be an ItemMap, and it is tagged in place, so the
                            // "ItemViewType" key is written into the caller's own maps.
                            ItemMap item = (ItemMap) data;
                            item.put("ItemViewType", OTHER_NEWS_ITEM_VIEW_TYPE);
                            itemList.add(item);
                        }
                    }
                }
                break;
            }
        }

        return itemList;
    }


    /**
     * The setters share one pattern: store the raw data for one section, then refresh only that
     * section.
     */
    public void setMainHeadlinesData(Object data) {
        setData(data, SECTION_MAIN_HEADLINE);
        notifyDataSetChangedForSection(SECTION_MAIN_HEADLINE);
    }

    public void setOtherNewsData(Object data) {
        setData(data, SECTION_OTHER_NEWS);
        notifyDataSetChangedForSection(SECTION_OTHER_NEWS);
    }

    public void setPremiumBannerData(Object data) {
        setData(data, SECTION_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_PREMIUM_BANNER);
    }

    public void setWeekMatchesData(Object data) {
        setData(data, SECTION_WEEK_MATCHES);
        notifyDataSetChangedForSection(SECTION_WEEK_MATCHES);
    }

}
