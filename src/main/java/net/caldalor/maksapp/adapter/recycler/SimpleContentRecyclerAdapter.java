/*
 * Turns loosely typed data into sections of a paginated RecyclerView list. Callers push raw data
 * into a section through the set and add methods. processData then turns it into item maps tagged
 * under "ItemViewType", and the create and bind overrides pick a view holder by that tag. The
 * Location chosen from the constructor params is shared state: it selects the content row layout,
 * the title color and the alternating background colors. The event visualizer holder created last
 * is kept so that its visualizer can be reset after that section's data is processed.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.activity.dedicated.MemberActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.BitexenPrizesRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.BitexenTokensRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.EventVisualizerViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.TicketRowViewHolder;
import net.caldalor.maksapp.fragment.dedicated.front.MemberFragment;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.ColorResources;
import unnamed.CompetitionEventVisualizerListener;
import unnamed.CompetitionFragmentCallback;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.PrinerelDataUtils;
import unnamed.ResourceHelper;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Sections are identified by the SECTION_ keys below. The base class receives the section list
 * from getOrderedSections, the constructor params through processAdapterParams, and each section's
 * raw data through processData.
 */
public class SimpleContentRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {
    /**
     * These strings serve both as view type names matched in onCreateViewHolder and as the
     * "ItemViewType" tag that processData writes into each item map.
     */
    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "PremiumBanner";
    private static final String BITEXEN_PRIZES_ITEM_VIEW_TYPE = "BitexenPrizes";
    private static final String BITEXEN_TOKENS_ITEM_VIEW_TYPE = "BitexenTokens";
    private static final String CONTENT_ITEM_VIEW_TYPE = "Content";

    /**
     * Index within the constructor params where processAdapterParams looks for the Location name.
     */
    public static final int LOCATION_PARAM_ORDER = 0;

    /**
     * Section keys, shared by getOrderedSections, the processData and postProcessData switches,
     * and the set and add methods. Their numeric order matches the order in which
     * getOrderedSections lists them.
     */
    public static final int SECTION_PREMIUM_BANNER = 0;
    public static final int SECTION_SIMPLE_CONTENT_COMPETITION_TICKET = 1;
    public static final int SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER = 2;
    public static final int SECTION_BITEXEN_TOKENS = 3;
    public static final int SECTION_BITEXEN_PRIZES = 4;
    public static final int SECTION_CONTENT = 5;

    /**
     * Stays null unless a Location name is passed in the params. Read it through getLocation,
     * which maps null to GENERIC.
     */
    @Nullable
    private Location location;

    /**
     * Holds only the most recently created event visualizer holder. postProcessData resets it, so
     * an older holder that has been replaced is never reset.
     */
    private CompetitionEventVisualizerListener competitionEventVisualizerListener;

    /**
     * params go unchanged to the base class, and processAdapterParams reads the Location from
     * index LOCATION_PARAM_ORDER.
     */
    public SimpleContentRecyclerAdapter(FragmentActivity context, Object... params) {
        super(context, params);
    }

    public SimpleContentRecyclerAdapter(Fragment context, Object... params) {
        super(context, params);
    }

    /**
     * Static so that other adapters can bind the same content row. Every field is read by key from
     * the item map with PrinerelDataUtils.
     */
    public static void onBindSimpleContentViewHolder(ContentRowViewHolder holder, Object data) {
        // When "thumbnail" is absent, "https:" is prefixed to "thumbnail_path", so a value
        // starting with "//" becomes a full https URL. Glide shows ic_failure_image if the load
        // fails.
        String thumbnail = PrinerelDataUtils.getString("thumbnail", data);
        if (thumbnail == null)
            thumbnail = "https:" + PrinerelDataUtils.getString("thumbnail_path", data);

        Glide.with(holder.itemView)
                .load(thumbnail)
                .error(DrawableResources.ic_failure_image)
                .into(holder.thumb);

        // The content type comes from looking up the item's "url" in ContentHelper: 1 shows the
        // gallery icon, 2 shows the video icon. Any other type, or no match, hides the icon.
        ContentHelper.ContentDetail contentDetail = ContentHelper.getInstance().findContentDetail(PrinerelDataUtils.getString("url", data));
        if (contentDetail != null) {
            switch (contentDetail.contentType) {
                case 1: // photo gallery
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(DrawableResources.ic_content_type_photo_gallery);
                    break;
                case 2: // video
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(DrawableResources.ic_content_type_video);
                    break;
                default:
                    // The icon must be hidden explicitly because holders are recycled, and a row
                    // that last showed an icon would keep it.
                    holder.icon.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.title.setText(PrinerelDataUtils.getString("title", data));
        // Tries the keys in the order headline, description, so items without a headline can fall
        // back to their description.
        holder.headline.setText(PrinerelDataUtils.getFirstString(Arrays.asList("headline", "description"), data));
    }

    /**
     * A null location inflates the generic layout but skips the title color override below.
     * GENERIC passed explicitly gets the override. Inside this adapter the method always receives
     * getLocation(), which is never null.
     */
    public static RecyclerView.ViewHolder onCreateSimpleContentViewHolder(LayoutInflater layoutInflater, ViewGroup parent, @Nullable Location location) {
        View view;
        Location clr = location != null ? location : Location.GENERIC;
        switch (clr) {
            case EURO_2024_BLUE:
                view = layoutInflater.inflate(LayoutResIds.recycler_row_simple_content_euro_2024_blue, parent, false);
                break;
            case EURO_2024_RED:
                view = layoutInflater.inflate(LayoutResIds.recycler_row_simple_content_euro_2024_red, parent, false);
                break;
            default:
                view = layoutInflater.inflate(LayoutResIds.recycler_row_simple_content, parent, false);
                break;
        }
        // Each of the three row layouts must define these four ids. Otherwise the holder's field
        // is null and binding fails.
        ImageView thumb = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
        ImageView icon = view.findViewById(ViewIds2.icon);
        TextView title = view.findViewById(ViewIds2.title);
        if (location != null)
            switch (location) {
                case GENERIC:
                    // A color id equal to Integer.MIN_VALUE skips setTextColor, so the layout's
                    // own title color stays. WORLD_CUP_2022 follows the same rule with its own
                    // resource.
                    @ColorRes int titleTextColor = ColorResources.recycler_row_simple_content_title_text_color;
                    if (titleTextColor != Integer.MIN_VALUE)
                        title.setTextColor(ResourceHelper.getInstance().getColor(titleTextColor, null));
                    break;
                case WORLD_CUP_2022:
                    @ColorRes int titleTextColor2 = ColorResources.recycler_row_simple_content_world_cup_2022_title_text_color;
                    if (titleTextColor2 != Integer.MIN_VALUE)
                        title.setTextColor(ResourceHelper.getInstance().getColor(titleTextColor2, null));
                    break;
                default:
                    break;
            }
        TextView headline = view.findViewById(ViewIds2.headline);
        return new ContentRowViewHolder(view, thumb, icon, title, headline);
    }

    /**
     * Uses addData on the content section, while setContentData uses setData. The section is then
     * refreshed so that the new rows appear.
     */
    public void addContentData(Object data) {
        addData(data, SECTION_CONTENT);
        notifyDataSetChangedForSection(SECTION_CONTENT);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> clazz) {
        return ContentRowViewHolder.class.equals(clazz);
    }

    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> clazz, int i) {
        int color = super.firstAlternatingBackgroundColor(clazz, i);
        switch (getLocation()) {
            case EURO_2024_BLUE:
                color = ColorResources.recycler_row_euro_2024_bg_color;
                break;
            case EURO_2024_RED:
                color = ColorResources.recycler_row_euro_2024_tr_bg_color;
                break;
        }
        return color;
    }

    @Override
    public List<String> getHeaderViewTypes() {
        return ListUtils.listOf("HEADER_2");
    }

    @Override
    public List<String> getItemViewTypes() {
        @NonNull List<String> itemTypes = Arrays.asList("GoogleMobileAdsPremiumAd",
                "competition_ticket", "competition_event_visualizer",
                BITEXEN_TOKENS_ITEM_VIEW_TYPE, BITEXEN_PRIZES_ITEM_VIEW_TYPE,
                CONTENT_ITEM_VIEW_TYPE);
        return itemTypes;
    }

    @NonNull
    public Location getLocation() {
        return location != null ? location : Location.GENERIC;
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER)
                        .setEnabled(false)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_SIMPLE_CONTENT_COMPETITION_TICKET)
                        .setEnabled(false)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER)
                        .setEnabled(false)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_BITEXEN_TOKENS)
                        .setViewType(BITEXEN_TOKENS_ITEM_VIEW_TYPE)
                        .setItemType(BITEXEN_TOKENS_ITEM_VIEW_TYPE)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_BITEXEN_PRIZES)
                        .setViewType(BITEXEN_PRIZES_ITEM_VIEW_TYPE)
                        .setItemType(BITEXEN_PRIZES_ITEM_VIEW_TYPE)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_CONTENT)
                        .setIdKey("cid")
                        .setViewType(CONTENT_ITEM_VIEW_TYPE)
                        .setItemType(CONTENT_ITEM_VIEW_TYPE)
                        .build()
        );
    }

    @Override
    public Integer getPaginationSection() {
        return SECTION_CONTENT;
    }

    @Override
    public boolean isPaginationEnabled() {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindHeaderViewHolder(viewHolder, position);

        if (viewHolder instanceof BitexenFanTokensRecyclerAdapter.BitexenGenerixHeaderViewHolder) {
            BitexenFanTokensRecyclerAdapter.onBindBitexenGenericHeaderViewHolder(getContext(), viewHolder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Base binding runs first, and then the item data at this position is passed to the binder
        // that matches the holder's class. Holders of any other class receive only the base
        // binding.
        super.onBindViewHolder(viewHolder, position);

        Object data = getItemData(position);

        if (viewHolder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(viewHolder, data);
        } else if (viewHolder instanceof TicketRowViewHolder) {
            // The ticket callback is the hosting MemberFragment when one is found, and otherwise
            // the activity as MemberActivity. If neither is found, null is passed.
            CompetitionRecyclerAdapter.onBindTicketRowViewHolder((TicketRowViewHolder) viewHolder,
                    data,
                    (CompetitionFragmentCallback) (getFragmentAs(MemberFragment.class) != null ? getFragmentAs(MemberFragment.class) : getFragmentActivityAs(MemberActivity.class)),
                    null, null);
        } else if (viewHolder instanceof EventVisualizerViewHolder) {
            CompetitionRecyclerAdapter.onBindEventVisualizerRowViewHolder((EventVisualizerViewHolder) viewHolder, data);
        } else if (viewHolder instanceof BitexenTokensRowHolder) {
            ((BitexenTokensRowHolder) viewHolder).setRecyclerViewData(data);
        } else if (viewHolder instanceof BitexenPrizesRowHolder) {
            ((BitexenPrizesRowHolder) viewHolder).setRecyclerViewData(data);
        } else if (viewHolder instanceof ContentRowViewHolder) {
            onBindSimpleContentViewHolder((ContentRowViewHolder) viewHolder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String configurationName) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, configurationName);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (configurationName) {
            case "HEADER_2":
                return BitexenFanTokensRecyclerAdapter.onCreateBitexenGenericHeaderViewHolder(inflater, parent);
        }
        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder is kept for predefined view types and for any type string not handled in
        // the switch below.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case PREMIUM_BANNER_ITEM_VIEW_TYPE:
                    viewHolder = PremiumBannerRowViewHolder.onCreate(inflater, parent, getFragmentActivity(), PremiumBannerRowViewHolder.PremiumBannerPlacement.EURO_2024_SPECIAL);
                    break;
                case "competition_ticket":
                    viewHolder = CompetitionRecyclerAdapter.onCreateTicketRowViewHolder(inflater, parent);
                    break;
                case "competition_event_visualizer":
                    viewHolder = CompetitionRecyclerAdapter.onCreateEventVisualizerRowViewHolder(inflater, parent);
                    // The holder is stored only if it implements
                    // CompetitionEventVisualizerListener, so that postProcessData can reset it
                    // later.
                    if (viewHolder instanceof CompetitionEventVisualizerListener) {
                        competitionEventVisualizerListener = (CompetitionEventVisualizerListener) viewHolder;
                    }
                    break;
                case BITEXEN_TOKENS_ITEM_VIEW_TYPE:
                    // Tokens and prizes rows each hold a nested RecyclerView. It gets a horizontal
                    // LinearLayoutManager here, once per holder, not on every bind.
                    View view = inflater.inflate(LayoutResIds.recycler_row_bitexen_tokens, parent, false);
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    viewHolder = new BitexenTokensRowHolder(view, getContext(), recyclerView);
                    break;
                case (BITEXEN_PRIZES_ITEM_VIEW_TYPE):
                    view = inflater.inflate(LayoutResIds.recycler_row_bitexen_prizes, parent, false);
                    recyclerView = view.findViewById(ViewIds2.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    viewHolder = new BitexenPrizesRowHolder(view, getContext(), recyclerView);
                    break;
                case CONTENT_ITEM_VIEW_TYPE:
                    viewHolder = onCreateSimpleContentViewHolder(inflater, parent, getLocation());
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... params) {
        super.postProcessData(sectionConfig, append, params);

        switch (sectionConfig.getKey()) {
            case SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER:
                if (competitionEventVisualizerListener != null) {
                    competitionEventVisualizerListener.resetVisualizer();
                }
                break;
        }
    }

    @Override
    public void processAdapterParams(Object... params) {
        super.processAdapterParams(params);

        if (params.length > LOCATION_PARAM_ORDER) {
            String strLocation = (String) params[LOCATION_PARAM_ORDER];
            if (strLocation != null)
                location = Location.valueOf(strLocation);
        }
    }

    @Nullable
    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList items;
        switch (sectionConfig.getKey()) {
            case SECTION_PREMIUM_BANNER:
                items = new ItemList();
                ItemMap premiumAd = new ItemMap();
                premiumAd.put("ItemViewType", "GoogleMobileAdsPremiumAd");
                items.add(premiumAd);
                return items;
            case SECTION_SIMPLE_CONTENT_COMPETITION_TICKET:
                // The ticket is shown only if a non-empty map is found, and that map is tagged in
                // place and used as the item.
                ItemMap competitionTicket = PrinerelDataUtils.getMap(null, data);
                if (competitionTicket != null && !competitionTicket.isEmpty()) {
                    items = new ItemList();
                    competitionTicket.put("ItemViewType", "competition_ticket");
                    items.add(competitionTicket);
                    return items;
                }
                return null;
            case SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER:
                items = new ItemList();
                ItemMap competitionEventVisualizer = new ItemMap();
                competitionEventVisualizer.put("ItemViewType", "competition_event_visualizer");
                items.add(competitionEventVisualizer);
                return items;
            case SECTION_BITEXEN_TOKENS:
                // Each of the tokens and prizes sections yields two items: a "HEADER_2" header,
                // and one row that carries the whole list under "tokens" or "prizes". A null list
                // yields no items.
                ItemList bitexenTokens = PrinerelDataUtils.getList(null, data);
                if (bitexenTokens != null) {
                    items = new ItemList();
                    ItemMap headerMap = new ItemMap();
                    headerMap.put("ItemViewType", "HEADER_2");
                    items.add(headerMap);
                    ItemMap tokensMap = new ItemMap();
                    tokensMap.put("ItemViewType", BITEXEN_TOKENS_ITEM_VIEW_TYPE);
                    tokensMap.put("tokens", bitexenTokens);
                    items.add(tokensMap);
                    return items;
                }
                return null;
            case SECTION_BITEXEN_PRIZES:
                ItemList bitexenPrizes = PrinerelDataUtils.getList(null, data);
                if (bitexenPrizes != null) {
                    items = new ItemList();
                    ItemMap prizesHeaderMap = new ItemMap();
                    prizesHeaderMap.put("ItemViewType", "HEADER_2");
                    items.add(prizesHeaderMap);
                    ItemMap prizesMap = new ItemMap();
                    prizesMap.put("ItemViewType", BITEXEN_PRIZES_ITEM_VIEW_TYPE);
                    prizesMap.put("prizes", bitexenPrizes);
                    items.add(prizesMap);
                    return items;
                }
                return null;
            case SECTION_CONTENT:
                // Each entry of "results" must be an ItemMap, because it is tagged in place. An
                // empty results list leaves items null, so null is returned, just as when
                // "results" is missing.
                ArrayList resultList = PrinerelDataUtils.getList("results", data);
                if (resultList != null) {
                    items = null;
                    for (Object item : resultList) {
                        if (items == null)
                            items = new ItemList();
                        ((ItemMap) item).put("ItemViewType", CONTENT_ITEM_VIEW_TYPE);
                        items.add(item);
                    }
                    return items;
                }
        }
        return null;
    }

    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> clazz, int i) {
        int color = super.secondAlternatingBackgroundColor(clazz, i);
        switch (getLocation()) {
            case EURO_2024_BLUE:
                color = ColorResources.recycler_row_euro_2024_bg_alternate_color;
                break;
            case EURO_2024_RED:
                color = ColorResources.recycler_row_euro_2024_tr_bg_alternate_color;
                break;
        }
        return color;
    }

    /**
     * Replaces the prizes section's data and refreshes only that section. setBitexenTokensData,
     * setPremiumBannerData and setSimpleContentCompetitionTicketData follow the same pattern for
     * their own sections.
     */
    public void setBitexenPrizesData(Object data) {
        setData(data, SECTION_BITEXEN_PRIZES);
        notifyDataSetChangedForSection(SECTION_BITEXEN_PRIZES);
    }

    public void setBitexenTokensData(Object data) {
        setData(data, SECTION_BITEXEN_TOKENS);
        notifyDataSetChangedForSection(SECTION_BITEXEN_TOKENS);
    }

    public void setContentData(Object data) {
        setContentData(data, false);
    }

    /**
     * When eventVisualizer is true, the same data is first set on the visualizer section.
     * processData ignores that data and produces its single placeholder, so the visualizer row
     * refreshes along with the content.
     */
    public void setContentData(Object data, boolean eventVisualizer) {
        if (eventVisualizer) {
            setData(data, SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER);
            notifyDataSetChangedForSection(SECTION_SIMPLE_CONTENT_COMPETITION_EVENT_VISUALIZER);
        }
        setData(data, SECTION_CONTENT);
        notifyDataSetChangedForSection(SECTION_CONTENT);
    }

    public void setPremiumBannerData(Object data) {
        setData(data, SECTION_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_PREMIUM_BANNER);
    }

    public void setSimpleContentCompetitionTicketData(Object data) {
        setData(data, SECTION_SIMPLE_CONTENT_COMPETITION_TICKET);
        notifyDataSetChangedForSection(SECTION_SIMPLE_CONTENT_COMPETITION_TICKET);
    }

    /**
     * Chosen through the constructor params. It picks the content row layout, the title color
     * override and the alternating row colors.
     */
    public enum Location {
        GENERIC,
        WORLD_CUP_2022,
        EURO_2024_BLUE,
        EURO_2024_RED
    }

    /**
     * Its views are looked up once in onCreateSimpleContentViewHolder and filled in
     * onBindSimpleContentViewHolder.
     */
    public static class ContentRowViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, icon;
        public TextView title, headline;

        public ContentRowViewHolder(View itemView, ImageView thumb, ImageView icon, TextView title, TextView headline) {
            super(itemView);
            this.thumb = thumb;
            this.icon = icon;
            this.title = title;
            this.headline = headline;
        }
    }
}
