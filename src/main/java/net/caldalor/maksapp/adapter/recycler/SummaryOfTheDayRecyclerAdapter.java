/*
 * Builds a daily summary list from two feeds: a news feed split into a top block and a bottom
 * block, with a block of matches between them. setNewsData hands the same raw news object to both
 * news sections, and setMatchesData fills the matches section. For each section, processData tags
 * rows with string view types and inserts its own header rows, because every section's built-in
 * header is turned off. The create and bind methods then switch on those string types to inflate
 * and fill news, match and header holders. The news header's button opens a date picker that
 * passes the chosen day to the hosting SummaryOfTheDayFragment.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.fragment.front.SummaryOfTheDayFragment;

import unnamed.LayoutResIds;
import unnamed.ItemList;
import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.SectionConfig;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class SummaryOfTheDayRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Section keys. The order in getOrderedSections, not these values, sets the order on screen:
     * top news, then matches, then bottom news.
     */
    public static final int SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS = 0;
    public static final int SECTION_SUMMARY_OF_THE_DAY_TOP_MATCHES = 1;
    public static final int SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS = 2;
    /**
     * View type strings that processData writes under "ItemViewType". They are also listed in
     * getItemViewTypes or getHeaderViewTypes, and the create methods switch on the same strings,
     * so any rename has to be made in all of these places.
     */
    private static final String SUMMARY_OF_THE_DAY_NEWS_HEADER_ITEM_VIEW_TYPE = "HEADER__summary_of_the_day_news";
    private static final String SUMMARY_OF_THE_DAY_NEWS_ITEM_VIEW_TYPE = "summary_of_the_day_news";
    private static final String SUMMARY_OF_THE_DAY_MATCH_HEADER_ITEM_VIEW_TYPE = "HEADER__summary_of_the_day_match";
    private static final String SUMMARY_OF_THE_DAY_MATCH_ITEM_VIEW_TYPE = "summary_of_the_day_match";
    /**
     * Split point of the news feed: the first 3 items go to the top section and later ones to the
     * bottom section.
     */
    private static final int NUMBER_TOP_NEWS = 3;

    /**
     * Reads the header's "date" value in year-month-day form. The writer turns it into
     * day.month.year followed by the weekday name, and both use the Turkish locale.
     */
    private static final SimpleDateFormat newsHeaderDateReader = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
    private static final SimpleDateFormat newsHeaderDateWriter = new SimpleDateFormat("dd.MM.yyyy EEEE", new Locale("tr", "TR"));

    public SummaryOfTheDayRecyclerAdapter(Fragment fragment, Object... additionalData) {
        super(fragment, additionalData);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS)
                        .setHeaderVisible(false)
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_SUMMARY_OF_THE_DAY_TOP_MATCHES)
                        .setHeaderVisible(false)
                        .setCompareKey("epid")
                        .build(),
                new SectionConfig.SectionConfigBuilder(SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS)
                        .setHeaderVisible(false)
                        .build()
        );
    }

    /**
     * The matches section yields one match header followed by every feed row. The two news
     * sections each take their own slice of the same feed, and only top news gets a header, which
     * carries the raw data's "date".
     */
    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... additionalData) {
        // Any section whose raw data is not a ItemMap, or whose "feed" is missing or empty, gets an
        // empty list. Its header is left out as well.
        ItemList processedData = new ItemList();
        switch (sectionConfig.getKey()) {
            case SECTION_SUMMARY_OF_THE_DAY_TOP_MATCHES:
                if (rawData instanceof ItemMap) {
                    ItemList feed = PrinerelDataUtils.getList("feed", rawData);
                    if (feed != null && !feed.isEmpty()) {
                        ItemMap header = new ItemMap();
                        header.put("ItemViewType", SUMMARY_OF_THE_DAY_MATCH_HEADER_ITEM_VIEW_TYPE);
                        processedData.add(header);
                        // Each row is cast to ItemMap and tagged with the match row type, so the
                        // create and bind methods can tell it apart from news rows.
                        for (Object row : feed) {
                            ItemMap rowMap = (ItemMap) row;
                            rowMap.put("ItemViewType", SUMMARY_OF_THE_DAY_MATCH_ITEM_VIEW_TYPE);
                            processedData.add(rowMap);
                        }
                    }
                }
                break;
            case SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS:
            case SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS:
                if (rawData instanceof ItemMap) {
                    ItemList feed = PrinerelDataUtils.getList("feed", rawData);
                    if (feed != null && !feed.isEmpty()) {
                        // Top news takes the first items, bottom news the rest except the last one
                        int start = Integer.MIN_VALUE, end = Integer.MAX_VALUE;
                        switch (sectionConfig.getKey()) {
                            case SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS:
                                start = 0;
                                // Example: a 2-item feed gives subList(0, 2), both items; a
                                // 10-item feed gives items 0 to 2.
                                end = Math.min(feed.size(), NUMBER_TOP_NEWS);
                                break;
                            case SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS:
                                // Example: a 6-item feed gives start 3 and end 5, so items 3 and 4
                                // are shown and item 5 is left out. A 4-item feed gives subList(3,
                                // 3), an empty slice, so the section has no rows.
                                if (feed.size() > NUMBER_TOP_NEWS) {
                                    start = NUMBER_TOP_NEWS;
                                }
                                if (start != Integer.MIN_VALUE) {
                                    end = feed.size() - 1;
                                }
                                break;
                        }
                        // With a non-empty feed, end is at least 1 whenever start is set, so in
                        // practice the start check is what skips a bottom section with a short
                        // feed.
                        if (start != Integer.MIN_VALUE && end > 0) {
                            try {
                                // The header is added before the rows so that it sits first in the
                                // top section.
                                if (sectionConfig.getKey() == SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS) {
                                    ItemMap header = new ItemMap();
                                    header.put("ItemViewType", SUMMARY_OF_THE_DAY_NEWS_HEADER_ITEM_VIEW_TYPE);
                                    header.put("date", PrinerelDataUtils.getString("date", rawData));
                                    processedData.add(header);
                                }
                                // subList's end is exclusive, so the last index taken is end - 1.
                                for (Object row : feed.subList(start, end)) {
                                    ItemMap rowMap = (ItemMap) row;
                                    rowMap.put("ItemViewType", SUMMARY_OF_THE_DAY_NEWS_ITEM_VIEW_TYPE);
                                    processedData.add(rowMap);
                                }
                            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                                e.getLocalizedMessage();
                            }
                        }
                    }
                }
                break;
        }
        return processedData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String headerViewType) {
        // Starts from the holder the base class creates and replaces it only for this adapter's
        // two header types. Any other header type keeps the base holder.
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, headerViewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (getItemViewTypeStringWithViewType(viewType)) {
            case SUMMARY_OF_THE_DAY_NEWS_HEADER_ITEM_VIEW_TYPE:
                View view = inflater.inflate(LayoutResIds.recycler_header_summary_of_the_day_news, parent, false);
                Button changeDateButton = view.findViewById(ViewIds2.changeDate);
                TextView date = view.findViewById(ViewIds2.date);
                // Every news header gets its own listener. The listener needs no row data because
                // the picker always opens at today.
                changeDateButton.setOnClickListener(new ChangeDateClickListener());
                viewHolder = new NewsHeaderViewHolder(view, changeDateButton, date);
                break;
            case SUMMARY_OF_THE_DAY_MATCH_HEADER_ITEM_VIEW_TYPE:
                // The matches header binds no data, so its holder only wraps the inflated layout.
                viewHolder = new MatchesHeaderViewHolder(inflater.inflate(LayoutResIds.recycler_header_summary_of_the_day_matches, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only news headers carry data to bind: the date that processData copied from the raw news
        // object. Match headers have nothing to set.
        super.onBindHeaderViewHolder(viewHolder, position);
        Object rowData = getItemData(position);
        if (viewHolder instanceof NewsHeaderViewHolder) {
            NewsHeaderViewHolder newsHeaderViewHolder = (NewsHeaderViewHolder) viewHolder;
            String date = PrinerelDataUtils.getString("date", rowData);
            // A null or empty date skips the update the same way an unparseable one does.
            if (date != null && !date.isEmpty()) {
                try {
                    Date d = newsHeaderDateReader.parse(date);
                    if (d != null) {
                        newsHeaderViewHolder.date.setText(newsHeaderDateWriter.format(d));
                    }
                } catch (ParseException e) {
                    // An unparseable date leaves the header text unchanged
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // As in the header method, the base holder is kept for predefined view types and for any
        // string type not handled below.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case SUMMARY_OF_THE_DAY_MATCH_ITEM_VIEW_TYPE:
                    View matchView = inflater.inflate(LayoutResIds.recycler_row_summary_of_the_day_match, parent, false);
                    ImageView channelLogo = matchView.findViewById(ViewIds2.channelLogo);
                    TextView minuteOrStatus = matchView.findViewById(ViewIds2.minuteOrStatus);
                    ImageView team1Logo = matchView.findViewById(ViewIds2.team1Logo);
                    ImageView team2Logo = matchView.findViewById(ViewIds2.team2Logo);
                    TextView team1Name = matchView.findViewById(ViewIds2.team1Name);
                    TextView team2Name = matchView.findViewById(ViewIds2.team2Name);
                    // The holder keeps direct references to the child views, so binding needs no
                    // further findViewById calls.
                    viewHolder = new MatchViewHolder(matchView, channelLogo, minuteOrStatus, team1Logo, team2Logo, team1Name, team2Name);
                    break;
                case SUMMARY_OF_THE_DAY_NEWS_ITEM_VIEW_TYPE:
                    View newsView = inflater.inflate(LayoutResIds.recycler_row_summary_of_the_day_news, parent, false);
                    ImageView categoryLogo = newsView.findViewById(ViewIds2.categoryLogo);
                    TextView headline = newsView.findViewById(ViewIds2.headline);
                    viewHolder = new NewsViewHolder(newsView, categoryLogo, headline);
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        Object rowData = getItemData(position);
        if (viewHolder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
            // Glide loads the category icon URL into the holder's image asynchronously; the
            // headline text is set directly.
            Glide.with(getContext()).load(PrinerelDataUtils.getString("kategori_icon", rowData)).into(newsViewHolder.categoryLogo);
            newsViewHolder.headline.setText(PrinerelDataUtils.getString("ozet_baslik", rowData));
        } else if (viewHolder instanceof MatchViewHolder) {
            MatchViewHolder matchViewHolder = (MatchViewHolder) viewHolder;
            String channel = PrinerelDataUtils.getString("mac_channel", rowData);
            // The channel logo is shown only when "mac_channel" has a value. Otherwise the image
            // is cleared and hidden, so a recycled holder does not keep an earlier match's logo.
            if (channel != null && !channel.isEmpty()) {
                Glide.with(getContext()).load(channel).into(matchViewHolder.channelLogo);
                matchViewHolder.channelLogo.setVisibility(View.VISIBLE);
            } else {
                matchViewHolder.channelLogo.setImageDrawable(null);
                matchViewHolder.channelLogo.setVisibility(View.GONE);
            }
            // Status text, both team logos and both names are set on every bind, overwriting what
            // the recycled holder showed before.
            matchViewHolder.minuteOrStatus.setText(PrinerelDataUtils.getString("statusText", rowData));
            Glide.with(getContext()).load(PrinerelDataUtils.getString("logo1_96x96", rowData)).into(matchViewHolder.team1Logo);
            Glide.with(getContext()).load(PrinerelDataUtils.getString("logo2_96x96", rowData)).into(matchViewHolder.team2Logo);
            matchViewHolder.team1Name.setText(PrinerelDataUtils.getString("team1", rowData));
            matchViewHolder.team2Name.setText(PrinerelDataUtils.getString("team2", rowData));
        }
    }

    /**
     * Both news sections receive the same raw object, and processData cuts it into the top slice
     * and the bottom slice. The two sections are therefore set together, and each is refreshed
     * separately afterwards.
     */
    public void setNewsData(Object rawData) {
        setData(rawData, SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS);
        setData(rawData, SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS);
        notifyDataSetChangedForSection(SECTION_SUMMARY_OF_THE_DAY_TOP_NEWS);
        notifyDataSetChangedForSection(SECTION_SUMMARY_OF_THE_DAY_TOP_BOTTOM_NEWS);
    }

    /**
     * Only the matches section is replaced and refreshed; the news sections keep their current
     * data.
     */
    public void setMatchesData(Object rawData) {
        setData(rawData, SECTION_SUMMARY_OF_THE_DAY_TOP_MATCHES);
        notifyDataSetChangedForSection(SECTION_SUMMARY_OF_THE_DAY_TOP_MATCHES);
    }

    @Override
    public List<String> getItemViewTypes() {
        // These are the row types that processData assigns. Header types are listed separately in
        // getHeaderViewTypes.
        return Arrays.asList(SUMMARY_OF_THE_DAY_NEWS_ITEM_VIEW_TYPE, SUMMARY_OF_THE_DAY_MATCH_ITEM_VIEW_TYPE);
    }

    @Override
    public List<String> getHeaderViewTypes() {
        return Arrays.asList(SUMMARY_OF_THE_DAY_NEWS_HEADER_ITEM_VIEW_TYPE, SUMMARY_OF_THE_DAY_MATCH_HEADER_ITEM_VIEW_TYPE);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewClass) {
        // Only news rows get alternating backgrounds; match rows and headers do not.
        return NewsViewHolder.class.equals(itemViewClass);
    }

    /**
     * Click handler for the news header's change-date button. It opens a date picker limited to
     * the range from six months ago up to today, and forwards the picked day to the fragment.
     */
    public class ChangeDateClickListener implements View.OnClickListener {

        /**
         * The value is negative because it is passed to Calendar.add, where it moves the calendar
         * back six months.
         */
        public static final int minDateMonthsBack = -6;

        @Override
        public void onClick(View view) {
            // One calendar supplies the dialog's starting date, then the max date, and then, after
            // being moved back, the min date, so the order of the calls below matters.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    StyleResources.MaksApp_Theme_DatePicker,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // A fresh instance keeps the current time of day; only year, month and
                            // day are replaced by the picked values.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month, dayOfMonth);
                            SummaryOfTheDayFragment summaryOfTheDayFragment = getFragmentAs(SummaryOfTheDayFragment.class);
                            // When getFragmentAs yields null, the picked date is dropped.
                            if (summaryOfTheDayFragment != null) {
                                summaryOfTheDayFragment.changeCurrentDate(calendar.getTime());
                            }
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The max date is read while the calendar still holds today; the next call shifts it
            // six months earlier to give the min date.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, minDateMonthsBack);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public ImageView categoryLogo;
        public TextView headline;

        public NewsViewHolder(@NonNull View itemView, ImageView categoryLogo, TextView headline) {
            super(itemView);
            this.categoryLogo = categoryLogo;
            this.headline = headline;
        }
    }

    public static class NewsHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the header's change-date button, passed in by onCreateHeaderViewHolder.
         */
        public Button staticText;
        public TextView date;

        public NewsHeaderViewHolder(@NonNull View itemView, Button staticText, TextView date) {
            super(itemView);
            this.staticText = staticText;
            this.date = date;
        }
    }

    /**
     * Holder for a match row. Its child views are looked up once at creation and refilled on each
     * bind.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {

        public ImageView channelLogo;
        public TextView minuteOrStatus;
        public ImageView team1Logo;
        public ImageView team2Logo;
        public TextView team1Name;
        public TextView team2Name;

        public MatchViewHolder(@NonNull View itemView, ImageView channelLogo, TextView minuteOrStatus, ImageView team1Logo, ImageView team2Logo, TextView team1Name, TextView team2Name) {
            super(itemView);
            this.channelLogo = channelLogo;
            this.minuteOrStatus = minuteOrStatus;
            this.team1Logo = team1Logo;
            this.team2Logo = team2Logo;
            this.team1Name = team1Name;
            this.team2Name = team2Name;
        }
    }

    public static class MatchesHeaderViewHolder extends RecyclerView.ViewHolder {

        public MatchesHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
