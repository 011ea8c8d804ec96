/*
 * Turns one match response into a sectioned list for a bet writer's match page: a writer card, a
 * sideways strip of bets, a row of survey buttons, survey results with two header rows, and
 * vouchers with two header rows. processData receives each section's data with its SectionConfig,
 * whose key is one of the five SECTION_ constants built in getOrderedSections. It returns rows
 * tagged with an ItemViewType string from getItemViewTypes or getHeaderViewTypes.
 * onCreateViewHolder and onCreateHeaderViewHolder map the int view type back to that string to
 * pick a layout and holder. onBindViewHolder then fills each holder from its row map, handing the
 * bets row to a nested adapter.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.caldalor.maksapp.activity.detail.BetWriterMatchDetailActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.ContentClickTracker;
import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class BetWriterMatchDetailRecyclerAdapter extends PrinerelRecyclerAdapter {
    
    /**
     * Each string is written into a row's ItemViewType key by processData and selects the layout
     * and holder for that row; the four HEADER__ strings are the ones returned from
     * getHeaderViewTypes.
     */
    private static final String WRITER_ITEM_VIEW_TYPE = "writer";
    private static final String BETS_ITEM_VIEW_TYPE = "bets";
    private static final String SURVEY_ITEM_VIEW_TYPE = "survey";
    private static final String SURVEY_RESULT_ITEM_VIEW_TYPE = "survey_result";
    private static final String SURVEY_RESULT_HEADER_0_ITEM_VIEW_TYPE = "HEADER__survey_result_0";
    private static final String SURVEY_RESULT_HEADER_1_ITEM_VIEW_TYPE = "HEADER__survey_result_1";
    public static final String VOUCHER_ITEM_VIEW_TYPE = "voucher";
    public static final String VOUCHERS_HEADER_0_ITEM_VIEW_TYPE = "HEADER__vouchers_0";
    public static final String VOUCHERS_HEADER_1_ITEM_VIEW_TYPE = "HEADER__vouchers_1";

    /**
     * Keys compared with SectionConfig.getKey() in processData; getOrderedSections builds one
     * config per key, in this order.
     */
    public static final int SECTION_WRITER = 0;
    public static final int SECTION_BETS = 1;
    public static final int SECTION_SURVEY = 2;
    public static final int SECTION_SURVEY_RESULT = 3;
    public static final int SECTION_VOUCHERS = 4;

    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

    public BetWriterMatchDetailRecyclerAdapter(FragmentActivity context, Object... initialData) {
        super(context, initialData);
    }

    /**
     * Header rows hold only their ItemViewType key, and their holders expose no child views, so
     * nothing is filled beyond the base binding.
     */
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int positionInAdapter) {
        super.onBindHeaderViewHolder(holder, positionInAdapter);
        Object rowData = getItemData(positionInAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int positionInAdapter) {
        super.onBindViewHolder(holder, positionInAdapter);

        final Object rowData = getItemData(positionInAdapter);

        if (holder instanceof WriterViewHolder) {
            WriterViewHolder vh = (WriterViewHolder) holder;

            // The writer row is the whole response minus "match", so it still carries "bets" next
            // to "writer"; the comment map sits inside the writer map, not at the top level.
            ItemMap bets = PrinerelDataUtils.getMap("bets", rowData);
            ItemMap writer = PrinerelDataUtils.getMap("writer", rowData);
            ItemMap comment = PrinerelDataUtils.getMap("comment", writer);

            // The avatar path from the writer map is appended to a fixed media host; the same
            // fallback drawable shows while loading and when loading fails.
            Glide.with(vh.itemView)
                    .load("https://www.media.example" + PrinerelDataUtils.getString("image", writer))
                    .error(DrawableResources.ic_profile_fail)
                    .placeholder(DrawableResources.ic_profile_fail)
                    .into(vh.avatarView);

            // Two-step lookup: the comment's "bet" value is used as a key into the bets map. E.g.
            // comment {bet:"k", betText:"t"} with bets {k:"v"} yields "t (v)" in the bet text
            // view.
            String betText = PrinerelDataUtils.getString("bet", comment);
            betText = PrinerelDataUtils.getString(betText, bets);

            vh.betTextView.setText(PrinerelDataUtils.getString("betText", comment) + " (" + betText + ")");
            vh.writerNameView.setText(PrinerelDataUtils.getString("name", writer));
            vh.teamNamesView.setText(PrinerelDataUtils.getString("name", comment));
            vh.dateView.setText(PrinerelDataUtils.getString("dateText", comment));
            vh.titleView.setText(PrinerelDataUtils.getString("desc", comment));
            vh.textView.setText(PrinerelDataUtils.getString("text", comment));
        }
        else if (holder instanceof BetsViewHolder) {
            BetsViewHolder vh = (BetsViewHolder) holder;
            RecyclerView recyclerView = vh.recyclerView;
            // The nested adapter is installed when the holder is created; the type check skips a
            // holder whose inner list lacks it. The data handed over is the response without
            // "writer" and "match".
            if (recyclerView != null && recyclerView.getAdapter() instanceof BetWriterBetsRecyclerAdapter) {
                BetWriterBetsRecyclerAdapter betWriterBetsRecyclerAdapter = (BetWriterBetsRecyclerAdapter) recyclerView.getAdapter();
                betWriterBetsRecyclerAdapter.setData(rowData);
                // After setData, the nested adapter is told to redraw, passing the base class's
                // SECTION_UNKNOWN key.
                betWriterBetsRecyclerAdapter.notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
            }
        }
        else if (holder instanceof SurveyViewHolder) {

        }
        else if (holder instanceof SurveyResultViewHolder) {
            SurveyResultViewHolder vh = (SurveyResultViewHolder) holder;

            vh.betTextView.setText(PrinerelDataUtils.getString("text", rowData));
            vh.votesView.setText(PrinerelDataUtils.getString("votes", rowData));
            // A percent sign is appended to the raw value, e.g. rate "40" shows as "40%".
            vh.rateView.setText(PrinerelDataUtils.getString("rate", rowData) + "%");
        }
        else if (holder instanceof VoucherViewHolder) {
            // Shares the static voucher binder so the same fields are used wherever a
            // VoucherViewHolder is bound.
            onBindVoucherViewHolder((VoucherViewHolder) holder, rowData);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewTypeString) {
        // Starts from the base holder and replaces it only for the two survey-result and two
        // voucher header types; any other type string returns the base result unchanged.
        RecyclerView.ViewHolder vh = super.onCreateHeaderViewHolder(parent, viewType, itemViewTypeString);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        String itemViewType = getItemViewTypeStringWithViewType(viewType);

        switch (itemViewType) {
            case VOUCHERS_HEADER_0_ITEM_VIEW_TYPE: {
                View itemView = inflater.inflate(LayoutResIds.recycler_header_0_writer_match_detail_vouchers, parent, false);
                vh = new VouchersHeader0ViewHolder(itemView);
                break;
            }
            case VOUCHERS_HEADER_1_ITEM_VIEW_TYPE: {
                View itemView = inflater.inflate(LayoutResIds.recycler_header_1_writer_match_detail_vouchers, parent, false);
                vh = new VouchersHeader1ViewHolder(itemView);
                break;
            }
            case SURVEY_RESULT_HEADER_0_ITEM_VIEW_TYPE: {
                View itemView = inflater.inflate(LayoutResIds.recycler_header_0_writer_match_detail_survey_result, parent, false);
                vh = new SurveyResultHeader0ViewHolder(itemView);
                break;
            }
            case SURVEY_RESULT_HEADER_1_ITEM_VIEW_TYPE: {
                View itemView = inflater.inflate(LayoutResIds.recycler_header_1_writer_match_detail_survey_result, parent, false);
                vh = new SurveyResultHeader1ViewHolder(itemView);
                break;
            }
        }

        return vh;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder is returned as is for predefined view types and for any type string the
        // switch does not handle.
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        
        View itemView = null;

        // Predefined types are left to the base class; all other int types are mapped back to the
        // ItemViewType string set in processData.
        if (!isPreDefinedViewWithViewType(viewType)) {
            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            switch (itemViewType) {
                case WRITER_ITEM_VIEW_TYPE: {
                    itemView = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_writer, parent, false);
                    // Views are looked up once here and kept in the holder, so binding needs no
                    // findViewById calls.
                    TextView codeView = itemView.findViewById(ViewIds2.code);
                    ImageView avatarView = itemView.findViewById(ViewIds2.avatar);
                    TextView betTextView = itemView.findViewById(ViewIds2.betText);
                    TextView writerNameView = itemView.findViewById(ViewIds2.writerName);
                    TextView teamNamesView = itemView.findViewById(ViewIds2.teamNames);
                    TextView dateView = itemView.findViewById(ViewIds2.date);
                    TextView titleView = itemView.findViewById(ViewIds2.title);
                    TextView textView = itemView.findViewById(ViewIds2.text);

                    vh = new WriterViewHolder(itemView, codeView, avatarView, betTextView, writerNameView, teamNamesView, dateView, titleView, textView);
                    break;
                }
                case BETS_ITEM_VIEW_TYPE: {
                    itemView = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_bets, parent, false);
                    RecyclerView recyclerView = itemView.findViewById(ViewIds2.recyclerView);

                    // The bets scroll sideways inside this one row through their own horizontal
                    // layout manager.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity(), LinearLayoutManager.HORIZONTAL, false));

                    // One nested adapter is set per holder here; onBindViewHolder only reuses it
                    // and swaps in each row's data.
                    if (!(recyclerView.getAdapter() instanceof BetWriterBetsRecyclerAdapter))
                        recyclerView.setAdapter(new BetWriterBetsRecyclerAdapter(getFragmentActivity()));

                    vh = new BetsViewHolder(itemView, recyclerView);
                    break;
                }
                case SURVEY_RESULT_ITEM_VIEW_TYPE: {
                    itemView = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_survey_result, parent, false);
                    TextView betTextView = itemView.findViewById(ViewIds2.betText);
                    TextView voteView = itemView.findViewById(ViewIds2.votes);
                    TextView rateView = itemView.findViewById(ViewIds2.rate);

                    vh = new SurveyResultViewHolder(itemView, betTextView, voteView, rateView);
                    break;
                }
                case VOUCHER_ITEM_VIEW_TYPE: {
                    itemView = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_voucher, parent, false);
                    TextView voucherName = itemView.findViewById(ViewIds2.voucherName);
                    TextView totalOdd = itemView.findViewById(ViewIds2.totalOdd);

                    vh = new VoucherViewHolder(itemView, voucherName, totalOdd);
                    break;
                }
                case SURVEY_ITEM_VIEW_TYPE: {
                    itemView = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_survey, parent, false);
                    LinearLayout row1 = itemView.findViewById(ViewIds2.surveyButtonRow1);
                    LinearLayout row2 = itemView.findViewById(ViewIds2.surveyButtonRow2);
                    // Only direct Button children of the two rows get a listener, a separate
                    // instance each. Each button's tag must be a String, because the click handler
                    // casts it to the vote value.
                    for (int i = 0; i < row1.getChildCount(); i++) {
                        if (row1.getChildAt(i) instanceof Button)
                            row1.getChildAt(i).setOnClickListener(new SurveyButtonClickListener());
                    }
                    for (int i = 0; i < row2.getChildCount(); i++) {
                        if (row2.getChildAt(i) instanceof Button)
                            row2.getChildAt(i).setOnClickListener(new SurveyButtonClickListener());
                    }
                    vh = new SurveyViewHolder(itemView, row1, row2);
                    break;
                }
            }
        }

        return vh;
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... args) {
        ItemList pData = new ItemList();
        // The key of the section being built chooses the case; a key matching no case yields an
        // empty list.
        int flags = sectionConfig.getKey();
        switch (flags) {
            case SECTION_WRITER: {
                if (data instanceof ItemMap) {
                    ItemMap d = (ItemMap) data;
                    ItemMap writer = PrinerelDataUtils.getMap("writer", d);
                    // No writer card is produced when the writer map is missing or empty.
                    if (writer != null && !writer.isEmpty()) {
                        ItemMap newData = new ItemMap();
                        // The removal and the ItemViewType tag go onto the new map rather than
                        // onto d; only "match" is dropped, leaving "bets" for the writer binding.
                        newData.copyFrom(d);
                        newData.remove("match");
                        newData.put("ItemViewType", WRITER_ITEM_VIEW_TYPE);
                        pData.add(newData);
                    }
                }
                break;
            }
            case SECTION_BETS: {
                if (data instanceof ItemMap) {
                    ItemMap d = (ItemMap) data;
                    ItemMap bets = PrinerelDataUtils.getMap("bets", d);
                    if (bets != null && !bets.isEmpty()) {
                        ItemMap newData = new ItemMap();
                        newData.copyFrom(d);
                        // The bets row keeps everything but "writer" and "match", and this whole
                        // map is what the nested bets adapter receives.
                        newData.remove("writer");
                        newData.remove("match");
                        newData.put("ItemViewType", BETS_ITEM_VIEW_TYPE);
                        pData.add(newData);
                    }
                }
                break;
            }
            case SECTION_SURVEY: {
                // Survey data is only an id string, wrapped into a single row; any other data type
                // gives no survey row.
                if (data instanceof String) {
                    ItemMap options = new ItemMap();
                    options.put("id", data);
                    options.put("ItemViewType", SURVEY_ITEM_VIEW_TYPE);
                    pData.add(options);
                }
                break;
            }
            case SECTION_SURVEY_RESULT: {
                if (data instanceof ItemMap) {
                    // SECTION_SURVEY_RESULT header
                    ItemMap surveyResultHeader0 = new ItemMap();
                    // Both header rows are added whenever the data is a map, even when it has no
                    // options list.
                    surveyResultHeader0.put("ItemViewType", SURVEY_RESULT_HEADER_0_ITEM_VIEW_TYPE);
                    pData.add(surveyResultHeader0);
                    ItemMap surveyResultHeader1 = new ItemMap();
                    surveyResultHeader1.put("ItemViewType", SURVEY_RESULT_HEADER_1_ITEM_VIEW_TYPE);
                    pData.add(surveyResultHeader1);
                    // E.g. an options list with three maps and one non-map entry gives the two
                    // headers plus three result rows. Each option gets its tag through put on the
                    // object taken from the list.
                    ArrayList<?> options = PrinerelDataUtils.getList("options", data);
                    if (options != null) {
                        int size = options.size();
                        for (int i = 0; i < size; i++) {
                            Object option = options.get(i);
                            if (!(option instanceof ItemMap))
                                continue;
                            ((ItemMap) option).put("ItemViewType", SURVEY_RESULT_ITEM_VIEW_TYPE);
                            pData.add(option);
                        }
                    }
                }
                // no break: falls through to the vouchers check
            }
            case SECTION_VOUCHERS : {
                if (data instanceof ItemList) {
                    ItemList vouchers = (ItemList) data;
                    // Headers are added only for a non-empty list, so an empty voucher list yields
                    // no rows. E.g. two voucher maps give four rows: both headers, then the two
                    // vouchers.
                    if (!vouchers.isEmpty()) {
                        // SECTION_VOUCHERS header
                        ItemMap voucherHeader0 = new ItemMap();
                        voucherHeader0.put("ItemViewType", VOUCHERS_HEADER_0_ITEM_VIEW_TYPE);
                        pData.add(voucherHeader0);
                        ItemMap voucherHeader1 = new ItemMap();
                        voucherHeader1.put("ItemViewType", VOUCHERS_HEADER_1_ITEM_VIEW_TYPE);
                        pData.add(voucherHeader1);
                        for (Object o : vouchers) {
                            if (!(o instanceof ItemMap))
                                continue;
                            ItemMap voucher = (ItemMap) o;
                            // Each voucher is tagged through put on the list's own entry and added
                            // as it is.
                            voucher.put("ItemViewType", VOUCHER_ITEM_VIEW_TYPE);
                            pData.add(voucher);
                        }
                    }
                }
                break;
            }
        }
        return pData;
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Ads are switched off for every section except vouchers, which instead gets an ad zone
        // and a tracking name.
        SectionConfig.SectionConfigBuilder writerSection = new SectionConfig.SectionConfigBuilder(SECTION_WRITER);
        writerSection.setAdsEnabled(false);
        SectionConfig.SectionConfigBuilder betsSection = new SectionConfig.SectionConfigBuilder(SECTION_BETS);
        betsSection.setAdsEnabled(false);
        SectionConfig.SectionConfigBuilder surveySection = new SectionConfig.SectionConfigBuilder(SECTION_SURVEY);
        surveySection.setAdsEnabled(false);
        SectionConfig.SectionConfigBuilder surveyResultSection = new SectionConfig.SectionConfigBuilder(SECTION_SURVEY_RESULT);
        surveyResultSection.setAdsEnabled(false);
        SectionConfig.SectionConfigBuilder vouchersSection = new SectionConfig.SectionConfigBuilder(SECTION_VOUCHERS).setAdZone("BetWriterMatchDetailVoucher").setTrackingName("BetWriterMatchDetailVoucher");
        // Array order matches the SECTION_ key order, from writer to vouchers.
        SectionConfig[] sections = new SectionConfig[]{
                writerSection.build(),
                betsSection.build(),
                surveySection.build(),
                surveyResultSection.build(),
                vouchersSection.build()
        };
        return Arrays.asList(sections);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> vhClass) {
        // Only voucher rows alternate their background colours; all other holders return false.
        return VoucherViewHolder.class.equals(vhClass);
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String baseAdZone) {
        // Ad zones for these views are off for any zone passed in.
        return false;
    }

    @Override
    public List<String> getHeaderViewTypes() {
        // These are the types whose holders onCreateHeaderViewHolder builds; each must equal a
        // header ItemViewType set in processData.
        return Arrays.asList(
                SURVEY_RESULT_HEADER_0_ITEM_VIEW_TYPE,
                SURVEY_RESULT_HEADER_1_ITEM_VIEW_TYPE,
                VOUCHERS_HEADER_0_ITEM_VIEW_TYPE,
                VOUCHERS_HEADER_1_ITEM_VIEW_TYPE
        );
    }

    @Override
    public List<String> getItemViewTypes() {
        // Every non-header ItemViewType set in processData appears here, one for each row type
        // handled in onCreateViewHolder.
        return Arrays.asList(
                WRITER_ITEM_VIEW_TYPE,
                BETS_ITEM_VIEW_TYPE,
                SURVEY_ITEM_VIEW_TYPE,
                SURVEY_RESULT_ITEM_VIEW_TYPE,
                VOUCHER_ITEM_VIEW_TYPE
        );
    }

    /**
     * Holds the writer card's views found at creation; onBindViewHolder fills them from the
     * writer, comment and bets maps.
     */
    public static class WriterViewHolder extends RecyclerView.ViewHolder {
        public TextView codeView;
        public ImageView avatarView;
        public TextView betTextView;
        public TextView writerNameView;
        public TextView teamNamesView;
        public TextView dateView;
        public TextView titleView;
        public TextView textView;

        public WriterViewHolder(View itemView, TextView codeView, ImageView avatarView, TextView betTextView, TextView writerNameView, TextView teamNamesView, TextView dateView, TextView titleView, TextView textView) {
            super(itemView);
            this.codeView = codeView;
            this.avatarView = avatarView;
            this.betTextView = betTextView;
            this.writerNameView = writerNameView;
            this.teamNamesView = teamNamesView;
            this.dateView = dateView;
            this.titleView = titleView;
            this.textView = textView;
        }
    }

    /**
     * Wraps the row's nested horizontal list, whose adapter is set at creation and refilled on
     * every bind.
     */
    public static class BetsViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public BetsViewHolder(View itemView, RecyclerView recyclerView) {
            super(itemView);
            this.recyclerView = recyclerView;
        }
    }

    /**
     * Keeps the two button rows whose Button children received click listeners at creation.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout row1Layout;
        public LinearLayout row2Layout;

        public SurveyViewHolder(View itemView, LinearLayout row1Layout, LinearLayout row2Layout) {
            super(itemView);
            this.row1Layout = row1Layout;
            this.row2Layout = row2Layout;
        }
    }

    public static class SurveyResultViewHolder extends RecyclerView.ViewHolder {
        public TextView betTextView;
        public TextView votesView;
        public TextView rateView;

        public SurveyResultViewHolder(View itemView, TextView betTextView, TextView votesView, TextView rateView) {
            super(itemView);
            this.betTextView = betTextView;
            this.votesView = votesView;
            this.rateView = rateView;
        }
    }

    /**
     * Header holders carry no child views; their inflated layouts are shown as they are.
     */
    public static class VouchersHeader0ViewHolder extends RecyclerView.ViewHolder {

        public VouchersHeader0ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class VouchersHeader1ViewHolder extends RecyclerView.ViewHolder {

        public VouchersHeader1ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class VoucherViewHolder extends RecyclerView.ViewHolder {

        public TextView voucherName;
        public TextView totalOdd;

        public VoucherViewHolder(@NonNull View itemView, TextView voucherName, TextView totalOdd) {
            super(itemView);
            this.voucherName = voucherName;
            this.totalOdd = totalOdd;
        }
    }

    /**
     * Like the voucher headers, holds only the inflated survey-result header layout.
     */
    public static class SurveyResultHeader0ViewHolder extends RecyclerView.ViewHolder {

        public SurveyResultHeader0ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SurveyResultHeader1ViewHolder extends RecyclerView.ViewHolder {

        public SurveyResultHeader1ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Public and static, so it can bind a VoucherViewHolder without an instance of this adapter.
     */
    public static void onBindVoucherViewHolder(VoucherViewHolder vh, Object rowData) {
        vh.voucherName.setText(PrinerelDataUtils.getString("title", rowData));
        vh.totalOdd.setText(PrinerelDataUtils.getString("total", rowData));
    }

    /**
     * An inner, non-static class, so it can reach the enclosing adapter's getFragmentActivityAs.
     */
    public class SurveyButtonClickListener extends ContentClickTracker {

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // A vote is posted only when a BetWriterMatchDetailActivity is returned; super.onClick
            // has already run either way.
            BetWriterMatchDetailActivity activity = getFragmentActivityAs(BetWriterMatchDetailActivity.class);
            if (activity != null)
                activity.postBetMatchSurveyVote((String) view.getTag());
        }

        @Override
        public String getItemName(View view) {
            // E.g. a button tagged "2" is reported as "SurveyButton_2".
            return "SurveyButton_" + view.getTag();
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_BetWriterMatchDetail";
        }

        @Override
        public Bundle getEventParams(View view) {
            // The event carries the item name built above and a fixed category.
            Bundle params = new Bundle();
            params.putString("item_name", getItemName(view));
            params.putString("item_category", "BetWriterMatchDetail");
            return params;
        }

    }

}
