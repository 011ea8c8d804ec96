/*
 * Turns a betting bulletin response into a RecyclerView list made of a premium ad banner section
 * followed by a paginated match section. processData handles both sections. The banner section
 * yields one fixed ad item. The match section walks the "matches" list, tags each match as a
 * "match" row and inserts a "HEADER_0" item whenever the date string changes. Items then come back
 * through getItemData: the header create and bind methods show a header's date and time, and the
 * row create and bind methods build match rows, each holding its own horizontal list of bets.
 * Callers feed data through the three public add/set methods, each of which stores data for one
 * section and then refreshes that section.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.layout.LinearLayoutPagerManager;
import net.caldalor.maksapp.adapter.recycler.view.holder.BetBulletinV2RowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import androidx.core.content.ContextCompat;
import unnamed.LayoutResIds;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class BetBulletinV2RecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

    /**
     * Section keys used by getOrderedSections, processData and the public setters; the banner key
     * is listed before the bulletin key in the section order.
     */
    public static final int SECTION_BET_BULLETIN_PREMIUM_BANNER = 0;
    public static final int SECTION_BET_BULLETIN = 1;

    private static final String BET_BULLETIN_PREMIUM_BANNER_ITEM_VIEW_TYPE = "BetBulletinPremiumBanner";
    /**
     * Tag written into each match item's "ItemViewType" in processData_betBulletinData and matched
     * in onCreateViewHolder and getItemViewTypes, so all three places must use the same string.
     */
    private static final String MATCH_ITEM_VIEW_TYPE = "match";

    /**
     * Parses the raw "date" of a header item, which carries both a day and a time of day; both
     * parts are shown in the header.
     */
    private static final SimpleDateFormat matchDateReadFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

    /**
     * Output patterns for the header's two text views: the day as day.month.four-digit year, and
     * the time as 24-hour hours:minutes.
     */
    private static final SimpleDateFormat dateWriteFormatter = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
    private static final SimpleDateFormat timeWriteFormatter = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));

    //****************************************************************************************************

    public BetBulletinV2RecyclerAdapter(Fragment fragment, Object... flags) {
        super(fragment, flags);
    }

    //****************************************************************************************************
    // region IMPLEMENTATION
    //****************************************************************************************************

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> c) {
        // Only match rows take part in alternating backgrounds; headers and the banner row are
        // left out.
        if (BetBulletinV2RowHolder.class.equals(c)) {
            return true;
        }

        return false;
    }

    @Override
    public String getGoogleMobileAdsPremiumAdContextName() {
        return "iddaa";
    }

    @Override
    public List<String> getItemViewTypes() {
        super.getItemViewTypes();

        // These are the same strings processData writes into "ItemViewType" for the banner item
        // and for match items, so every non-header item resolves to a listed view type.
        return Arrays.asList("GoogleMobileAdsPremiumAd", MATCH_ITEM_VIEW_TYPE);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // The list order sets the display order: the single-item banner section comes first, then
        // the bulletin section, which is the only paginated one and is also what
        // getPaginationSection returns.
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_BET_BULLETIN_PREMIUM_BANNER).setPaginationEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_BET_BULLETIN).setPaginationEnabled(true).build()
        );
    }

    @Override
    public Integer getPaginationSection() {
        return SECTION_BET_BULLETIN;
    }

    @Override
    public boolean isPaginationEnabled() {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        // Header items come from processData_betBulletinData and carry only the raw "date" string
        // of the first match in their run.
        Object data = getItemData(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;

            try {
                // The date is parsed once and formatted twice, so the date view and the time view
                // always show the same instant.
                String matchDate = PrinerelDataUtils.getString("date", data);

                Date date = onBindHeaderViewHolder_getDateObject(matchDate);

                headerViewHolder.date.setText(onBindHeaderViewHolder_getDateText(date));
                headerViewHolder.time.setText(onBindHeaderViewHolder_getTimeText(date));


            } catch (ParseException ex) {
                // On a parse failure the stack trace is printed and this call sets neither text
                // view.
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder premiumBannerRowViewHolder = (PremiumBannerRowViewHolder) holder;

            PremiumBannerRowViewHolder.onBindViewHolder(premiumBannerRowViewHolder, data);

        } else if (holder instanceof BetBulletinV2RowHolder) {
            BetBulletinV2RowHolder betBulletinRowHolder = (BetBulletinV2RowHolder) holder;

            betBulletinRowHolder.leagueAbbreviation.setText(PrinerelDataUtils.getString("league", data));
            // Team names are joined with " - ", so team1 "A" and team2 "B" show as "A - B".
            betBulletinRowHolder.teamNames.setText(PrinerelDataUtils.getString("team1", data) + " - " + PrinerelDataUtils.getString("team2", data));

            // The king icon is always hidden, but INVISIBLE rather than GONE keeps its space in
            // the row layout.
            betBulletinRowHolder.kingBet.setVisibility(View.INVISIBLE);
            // The live icon shows only when "live" equals "1", ignoring case; any other value
            // hides it while keeping its space.
            betBulletinRowHolder.liveBet.setVisibility(PrinerelDataUtils.getString("live", data).equalsIgnoreCase("1") ? View.VISIBLE : View.INVISIBLE);

            // The "bets" list goes to the row holder, which feeds the nested horizontal
            // RecyclerView set up in onCreateViewHolder.
            betBulletinRowHolder.setRecyclerViewData(PrinerelDataUtils.getList("bets", data));

            // Shows the odd count with a leading plus, so an "odd_count" of "12" appears as "+12".
            betBulletinRowHolder.totalBet.setText("+" + PrinerelDataUtils.getString("odd_count", data));
        }
    }

    /**
     * Every header view type gets the same date/time layout, whatever viewType or itemViewType is
     * passed in; the only headers this adapter produces are the date headers.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(
                LayoutResIds.recycler_header_bet_bulletin_v2,
                parent,
                false
        );

        TextView date = view.findViewById(ViewIds2.date);
        TextView time = view.findViewById(ViewIds2.time);

        return new HeaderViewHolder(view, date, time);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base class's holder is kept and returned for predefined view types and for any type
        // string other than "match".
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (!isPreDefinedViewWithViewType(viewType)) {
            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            switch (itemViewType) {
                case MATCH_ITEM_VIEW_TYPE:
                    View view = inflater.inflate(LayoutResIds.recycler_row_bet_bulletin_v2, parent, false);

                    TextView leagueAbbreviation = view.findViewById(ViewIds2.leagueAbbreviation);
                    TextView teamNames = view.findViewById(ViewIds2.teamNames);

                    ImageView kingBet = view.findViewById(ViewIds2.kingBet);
                    ImageView liveBet = view.findViewById(ViewIds2.liveBet);

                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    TextView totalBet = view.findViewById(ViewIds2.totalBet);

                    // General UI settings

                    DividerItemDecoration decor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                    // A single divider drawable serves both purposes: the decoration draws it
                    // between bets, and its intrinsic width is passed to the pager layout manager,
                    // so the two agree on the spacing.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableResources.divider_empty_4dp);
                    decor.setDrawable(drawable);

                    LinearLayoutPagerManager layoutManager =  new LinearLayoutPagerManager(getContext(), LinearLayoutManager.HORIZONTAL, false, 3, drawable.getIntrinsicWidth());

                    // The decoration and layout manager are attached once, when the row is
                    // created, so rebinding a recycled row does not stack further dividers.
                    recyclerView.addItemDecoration(decor);
                    recyclerView.setLayoutManager(layoutManager);

                    viewHolder = new BetBulletinV2RowHolder(view, getContext(), leagueAbbreviation, teamNames, kingBet, liveBet, totalBet, recyclerView);

                    break;

                default:
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object response, SectionConfig itemInfo, boolean append, Object... flags) {
        // Stays null when the response is null or the section key matches neither case, so callers
        // get null rather than an empty list in those cases.
        ItemList enrichedResult = null;

        if (response != null) {
            switch (itemInfo.getKey()) {
                case SECTION_BET_BULLETIN_PREMIUM_BANNER:
                    // Beyond the null check, the banner section ignores the response's contents
                    // and always yields exactly one ad item.
                    ItemMap item = new ItemMap();
                    item.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                    enrichedResult = new ItemList();
                    enrichedResult.add(item);

                    break;

                case SECTION_BET_BULLETIN:
                    enrichedResult = processData_betBulletinData(response);
                    break;
            }
        }

        return enrichedResult;
    }

    // endregion IMPLEMENTATION

    //****************************************************************************************************

    // region INTERFACE
    //****************************************************************************************************

    public void addBetBulletinData(Object input) {
        // The data is stored before the section refresh, so the refresh already sees the new
        // items; this goes through addData, while setBetBulletinData goes through setData.
        addData(input, SECTION_BET_BULLETIN);

        notifyDataSetChangedForSection(SECTION_BET_BULLETIN);
    }

    public void setBetBulletinData(Object input) {
        setData(input, SECTION_BET_BULLETIN);

        notifyDataSetChangedForSection(SECTION_BET_BULLETIN);
    }

    /**
     * Any non-null input makes processData produce the single ad item, so what input contains
     * makes no difference.
     */
    public void setBetBulletinPremiumBannerData(Object input) {
        setData(input, SECTION_BET_BULLETIN_PREMIUM_BANNER);

        notifyDataSetChangedForSection(SECTION_BET_BULLETIN_PREMIUM_BANNER);
    }
    // endregion INTERFACE

    //****************************************************************************************************

    // region PRIVATE UTILITY
    //****************************************************************************************************

    // Inserts a date header before each run of matches that share the same date
    private ItemList processData_betBulletinData(Object response) {
        // Returns an empty list, never null, when "matches" is absent or empty.
        ItemList enrichedResult = new ItemList();

        ItemList matches = PrinerelDataUtils.getList("matches", response);

        if (matches != null && !matches.isEmpty()) {
            String lastDate = null;

            for (Object matchItem : matches) {
                // Assumes every entry is a ItemMap; any other type throws ClassCastException.
                ItemMap match = (ItemMap) matchItem;

                String currentDate = PrinerelDataUtils.getString("date", match);

                // Runs are compared on the full date string, ignoring case, so matches at
                // different times on the same day each start a new header. For dates A, A, B, A
                // the output is header A, match, match, header B, match, header A, match. A match
                // with a null date gets no header and leaves lastDate unchanged, so it joins the
                // run before it.
                if (currentDate != null && (lastDate == null || !lastDate.equalsIgnoreCase(currentDate))) {
                    ItemMap header = new ItemMap();
                    header.put("ItemViewType", "HEADER_0");
                    header.put("date", currentDate);

                    enrichedResult.add(header);

                    lastDate = currentDate;
                }

                // The response's own match map is tagged and added, so the response items are
                // changed in place.
                match.put("ItemViewType", MATCH_ITEM_VIEW_TYPE);
                enrichedResult.add(match);
            }
        }

        return enrichedResult;
    }

    private Date onBindHeaderViewHolder_getDateObject(String dateString) throws ParseException {
        // A shared static formatter; a string that does not start with text matching the read
        // pattern throws ParseException, which onBindHeaderViewHolder catches.
        return matchDateReadFormatter.parse(dateString);
    }

    private String onBindHeaderViewHolder_getDateText(Date date) {
        return dateWriteFormatter.format(date);
    }

    private String onBindHeaderViewHolder_getTimeText(Date date) {
        return timeWriteFormatter.format(date);
    }

    // endregion PRIVATE UTILITY

    //****************************************************************************************************

    // region RECYCLER VIEW HOLDER
    //****************************************************************************************************

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in onCreateHeaderViewHolder and rewritten on each successful header bind.
         */
        public TextView date;
        public TextView time;

        public HeaderViewHolder(View itemView, TextView date, TextView time) {
            super(itemView);

            this.date = date;
            this.time = time;
        }
    }

    // endregion RECYCLER VIEW HOLDER
}
