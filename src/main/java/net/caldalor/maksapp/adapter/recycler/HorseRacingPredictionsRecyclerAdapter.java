/*
 * Builds a horse racing predictions screen from a single payload map. The rows are a "HEADER_0"
 * name and title header, a headline row, an optional sweepstake text row, a "HEADER_1" date
 * header, and then a grid of sweepstake rows. The grid is transposed from the "ekkupon" map, whose
 * keys "1" to "6" each hold a column list; processData emits one row per index up to the length of
 * the longest column. Header types are built in onCreateHeaderViewHolder and the three item types
 * in onCreateViewHolder, and both fall back to the base holder for unmatched types. When bound,
 * sweepstake rows locate their six cells by view tag rather than through holder fields.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class HorseRacingPredictionsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Ids of the three sections that getOrderedSections returns, in this order.
     */
    public static final int SECTION_THE_FOX = 0;
    public static final int SECTION_EDITORS_CHOICE = 1;
    public static final int SECTION_TRUF_BEAUTY = 2;

    /**
     * View type strings for non-header rows; getItemViewTypes lists them in this order.
     */
    public static final String HEADLINE_ITEM_VIEW_TYPE = "headline";
    public static final String SWEEPSTAKE_TEXT_ITEM_VIEW_TYPE = "sweepstake_text";
    public static final String SWEEPSTAKE_ITEM_VIEW_TYPE = "sweepstake";

    public HorseRacingPredictionsRecyclerAdapter(Fragment fragment, Object... varargs) {
        super(fragment, varargs);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only grid rows alternate backgrounds.
        return viewHolderClass.equals(SweepstakeViewHolder.class);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(HEADLINE_ITEM_VIEW_TYPE, SWEEPSTAKE_TEXT_ITEM_VIEW_TYPE, SWEEPSTAKE_ITEM_VIEW_TYPE);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(
                new SectionConfig.SectionConfigBuilder(SECTION_THE_FOX).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_EDITORS_CHOICE).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_TRUF_BEAUTY).build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        // The base holder is kept when itemViewType is neither "HEADER_0" nor "HEADER_1".
        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(parent, viewType, itemViewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        TextView textView;

        switch (itemViewType) {
            case "HEADER_0":
                view = inflater.inflate(LayoutResIds.recycler_header_0_horse_racing_prediction, parent, false);
                TextView nameView = view.findViewById(ViewIds2.name);
                TextView titleView = view.findViewById(ViewIds2.title);
                viewHolder = new Header0ViewHolder(view, nameView, titleView);
                break;
            case "HEADER_1":
                view = inflater.inflate(LayoutResIds.recycler_header_1_horse_racing_prediction, parent, false);
                textView = view.findViewById(ViewIds2.date);
                viewHolder = new Header1ViewHolder(view, textView);
                break;
        }

        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Predefined types keep the base holder; all other types are mapped from their string key.
        if (!isPreDefinedViewWithViewType(viewType)) {

            View view;
            TextView textView;
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case HEADLINE_ITEM_VIEW_TYPE:
                    view = inflater.inflate(LayoutResIds.recycler_row_horse_racing_prediction_headline, parent, false);
                    textView = view.findViewById(ViewIds2.headline);
                    viewHolder = new HeadlineViewHolder(view, textView);
                    break;
                case SWEEPSTAKE_TEXT_ITEM_VIEW_TYPE:
                    view = inflater.inflate(LayoutResIds.recycler_row_horse_racing_prediction_sweepstake_text, parent, false);
                    textView = view.findViewById(ViewIds2.sweepstake);
                    viewHolder = new SweepstakeTextViewHolder(view, textView);
                    break;
                case SWEEPSTAKE_ITEM_VIEW_TYPE:
                    view = inflater.inflate(LayoutResIds.recycler_row_horse_racing_prediction_sweepstake, parent, false);
                    // No TextViews are cached here, because the six cells are looked up by tag on
                    // each bind.
                    viewHolder = new SweepstakeViewHolder(view);
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object row = getItemData(position);

        if (holder instanceof HeadlineViewHolder) {
            ((HeadlineViewHolder) holder).headlineView.setText(PrinerelDataUtils.getString("headline", row));
        } else if (holder instanceof SweepstakeTextViewHolder) {
            ((SweepstakeTextViewHolder) holder).sweepstakeView.setText(PrinerelDataUtils.getString("ekkuponText", row));
        } else if (holder instanceof SweepstakeViewHolder) {

            String value;
            TextView view;
            // columns 1..6 are found by their view tag
            for (int i = 1; i <= 6; i++) {
                // A missing cell value shows as an empty string, so a recycled view never keeps
                // the text of an earlier row.
                value = PrinerelDataUtils.getString(String.valueOf(i), row);
                if (value == null) {
                    value = "";
                }
                view = ((SweepstakeViewHolder)holder).itemView.findViewWithTag(String.valueOf(i));
                // A column number with no matching tagged view in the layout is simply skipped.
                if (view != null) {
                    view.setText(value);
                }
            }

        }
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        Object row = getItemData(position);

        // Header rows hold the strings copied from the payload in processData.
        if (holder instanceof Header0ViewHolder) {
            ((Header0ViewHolder) holder).nameView.setText(PrinerelDataUtils.getString("name", row));
            ((Header0ViewHolder) holder).titleView.setText(PrinerelDataUtils.getString("title", row));
        } else if (holder instanceof Header1ViewHolder) {
            ((Header1ViewHolder) holder).dateView.setText(PrinerelDataUtils.getString("date", row));
        }
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfigs, boolean append, Object... otherParams) {
        final ItemList newData = new ItemList();
        AbstractMap m;

        m = new ItemMap();
        m.put("ItemViewType", "HEADER_0");
        // Header and headline texts are copied from the top level of the payload.
        m.put("name", PrinerelDataUtils.getString("name", data));
        m.put("title", PrinerelDataUtils.getString("title", data));
        newData.add(m);

        m = new ItemMap();
        m.put("ItemViewType", HEADLINE_ITEM_VIEW_TYPE);
        m.put("headline", PrinerelDataUtils.getString("headline", data));
        newData.add(m);

        String ekkuponText = PrinerelDataUtils.getString("ekkuponText", data);
        // The text row is added only when the text is non-null and non-empty.
        if (ekkuponText != null && !ekkuponText.isEmpty()) {
            m = new ItemMap();
            m.put("ItemViewType", SWEEPSTAKE_TEXT_ITEM_VIEW_TYPE);
            m.put("ekkuponText", ekkuponText);
            newData.add(m);
        }

        m = new ItemMap();
        m.put("ItemViewType", "HEADER_1");
        m.put("date", PrinerelDataUtils.getString("date", data));
        newData.add(m);

        ItemList column;
        ItemMap ekkupon = PrinerelDataUtils.getMap("ekkupon", data);
        // MIN_VALUE marks that no column list has been found yet.
        int maxRows = Integer.MIN_VALUE;
        for (int i = 1; i <= 6; i++) {
            column = PrinerelDataUtils.getList(String.valueOf(i), ekkupon);
            if (column != null) {
                // Example: if column "1" has 3 entries and column "2" has 5, maxRows becomes 5.
                maxRows = Math.max(maxRows, column.size());
            }
        }

        // With no column list, no grid rows are added; columns that are all empty give maxRows 0,
        // which also adds no rows.
        if (maxRows != Integer.MIN_VALUE) {
            for (int i = 0; i < maxRows; i++) {
                m = new ItemMap();
                m.put("ItemViewType", SWEEPSTAKE_ITEM_VIEW_TYPE);

                for (int j = 1; j <= 6; j++) {
                    // Columns are re-read for each row, and row i takes entry i from every column
                    // long enough to have it. In the example above, rows 3 and 4 have no key "1".
                    column = PrinerelDataUtils.getList(String.valueOf(j), ekkupon);
                    if (column != null && column.size() > i) {
                        m.put(String.valueOf(j), column.get(i));
                    }
                }

                // Each grid row is appended after the "HEADER_1" date row, in index order.
                newData.add(m);
            }
        }

        return newData;
    }

    /**
     * Holds the name and title texts for "HEADER_0" rows.
     */
    public static class Header0ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView titleView;

        public Header0ViewHolder(View itemView, TextView nameView, TextView titleView) {
            super(itemView);
            this.nameView = nameView;
            this.titleView = titleView;
        }
    }

    /**
     * Holds the date text for "HEADER_1" rows.
     */
    public static class Header1ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;

        public Header1ViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.dateView = textView;
        }
    }

    /**
     * Holds the headline text row.
     */
    public static class HeadlineViewHolder extends RecyclerView.ViewHolder {
        public TextView headlineView;

        public HeadlineViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.headlineView = textView;
        }
    }

    /**
     * Holds the optional sweepstake text row.
     */
    public static class SweepstakeTextViewHolder extends RecyclerView.ViewHolder {
        public TextView sweepstakeView;

        public SweepstakeTextViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.sweepstakeView = textView;
        }
    }

    /**
     * This holder has no fields; binding reaches the cells through itemView.
     */
    public static class SweepstakeViewHolder extends RecyclerView.ViewHolder {

        public SweepstakeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
