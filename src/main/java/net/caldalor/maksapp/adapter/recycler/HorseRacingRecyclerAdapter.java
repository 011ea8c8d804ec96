/*
 * Turns a map of per-key records into a flat list of header, run and ticket rows and shows them in
 * a RecyclerView. processData walks each record and emits an optional header row from "hipodrom",
 * up to six run rows from the numbered "ayak"/"ganyan" pairs, and an optional ticket row from
 * "altili". Each row is tagged with an "ItemViewType" string. onCreateViewHolder maps the run and
 * ticket type strings to their layouts, and onCreateHeaderViewHolder builds the header. The two
 * bind methods read back the keys that processData wrote, so the key names on both sides must stay
 * in step.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class HorseRacingRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Type strings that processData writes into each row's "ItemViewType" and that
     * onCreateViewHolder matches again; getItemViewTypes registers exactly these two.
     */
    public static final String RUN_ITEM_VIEW_TYPE = "run";
    public static final String WINING_TICKET_ITEM_VIEW_TYPE = "wining_ticket";

    public HorseRacingRecyclerAdapter(Fragment fragment, Object... data) {
        super(fragment, data);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass) {
        // Only run and ticket holders answer true; header holders and any holder created by the
        // base class answer false.
        return itemViewHolderClass.equals(RunViewHolder.class) || itemViewHolderClass.equals(WiningTicketViewHolder.class);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(RUN_ITEM_VIEW_TYPE, WINING_TICKET_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item here is the synthetic header map built by processData, whose only data key
        // besides the type is "hipodrom".
        final Object object = getItemData(position);
        if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(PrinerelDataUtils.getString("hipodrom", object));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; the branches below only touch this adapter's own holder
        // types and leave any other holder as the base class set it.
        super.onBindViewHolder(holder, position);
        Object object = getItemData(position);
        if (holder instanceof RunViewHolder) {
            RunViewHolder foreignLeagueResultViewHolder = (RunViewHolder) holder;
            // column0 gets the leg number as text, and column1 and column2 get the "ayak" and
            // "ganyan" values that processData copied under these column keys.
            foreignLeagueResultViewHolder.column0.setText(PrinerelDataUtils.getString("column0", object));
            foreignLeagueResultViewHolder.column1.setText(PrinerelDataUtils.getString("column1", object));
            foreignLeagueResultViewHolder.column2.setText(PrinerelDataUtils.getString("column2", object));
        } else if (holder instanceof WiningTicketViewHolder) {
            WiningTicketViewHolder winingTicketViewHolder = (WiningTicketViewHolder) holder;
            winingTicketViewHolder.title.setText(PrinerelDataUtils.getString("altili", object));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String type) {
        // Header rows inflate their own layout with a single title view, which
        // onBindHeaderViewHolder fills from "hipodrom".
        View header = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_horse_racing_results, parent, false);
        TextView title = header.findViewById(ViewIds2.title);
        return new HeaderViewHolder(header, title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder stays the result for predefined view types and for any type string not
        // matched by the switch below.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(!isPreDefinedViewWithViewType(viewType)) {
            String viewTypeString = getItemViewTypeStringWithViewType(viewType);
            switch (viewTypeString) {
                case RUN_ITEM_VIEW_TYPE: {
                    View root = inflater.inflate(LayoutResIds.recycler_row_horse_racing_result_run, parent, false);
                    TextView column0 = root.findViewById(ViewIds2.column0);
                    TextView column1 = root.findViewById(ViewIds2.column1);
                    TextView column2 = root.findViewById(ViewIds2.column2);
                    return new RunViewHolder(root, column0, column1, column2);
                }
                case WINING_TICKET_ITEM_VIEW_TYPE: {
                    View root = inflater.inflate(LayoutResIds.recycler_row_horse_racing_result_wining_ticket, parent, false);
                    TextView title =root.findViewById(ViewIds2.title);
                    return new WiningTicketViewHolder(root, title);

                }
            }
        }

        return holder;
    }

    @Override
    public ItemList processData(Object originalData, SectionConfig baseConfig, boolean append, Object... postProcessParams) {
        // Input that is not an ItemMap gives an empty list rather than null; append and the
        // post-process parameters are not read here.
        final ItemList newData = new ItemList();
        if (originalData instanceof ItemMap) {
            ItemMap data = (ItemMap) originalData;
            for (String key : data.keySet()) {
                // Each key's value is read as a map; a record without "hipodrom" gets no header
                // row, but its runs and ticket are still added.
                ItemMap item = PrinerelDataUtils.getMap(key, originalData);
                final String hipodrom = PrinerelDataUtils.getString("hipodrom", item);
                if(hipodrom != null) {
                    ItemMap headerItem = new ItemMap();
                    // "HEADER_0" is not among the types from getItemViewTypes, so creating and
                    // binding rows of this type is left to the base class.
                    headerItem.put("ItemViewType", "HEADER_0");
                    headerItem.put("hipodrom", hipodrom);
                    newData.add(headerItem);
                }
                // Legs 1 to 6 are probed by key suffix, and a leg is emitted only when both
                // "ayak"+i and "ganyan"+i are present. Example: ayak1, ganyan1 and ayak2 without
                // ganyan2 give one run row with column0 "1", and leg 2 is skipped with no gap row.
                for (int i = 1; i <= 6; i++) {
                    final String ayak = PrinerelDataUtils.getString("ayak" + i, item);

                    if(ayak == null) {
                        continue;
                    }

                    final String ganyan = PrinerelDataUtils.getString("ganyan" + i, item);

                    if(ganyan == null) {
                        continue;
                    }

                    final ItemMap newItem = new ItemMap();
                    // The leg number is stored rather than the row position, so rows after a
                    // skipped leg keep their own number, for example 1 and 3.
                    newItem.put("column0", String.valueOf(i));
                    newItem.put("column1", ayak);
                    newItem.put("column2", ganyan);
                    newItem.put("ItemViewType", RUN_ITEM_VIEW_TYPE);
                    newData.add(newItem);
                }

                // The ticket row, when present, is added after that record's run rows and before
                // the next record's header.
                final String altili = PrinerelDataUtils.getString("altili", item);

                if(altili != null) {
                    final ItemMap newItem = new ItemMap();
                    newItem.put("altili", altili);
                    newItem.put("ItemViewType", WINING_TICKET_ITEM_VIEW_TYPE);
                    newData.add(newItem);
                }
            }
        }
        return newData;
    }

    /**
     * Keeps the title view found at creation so binding does not search the layout again.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(@NonNull View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }

    /**
     * Three columns filled in onBindViewHolder with the leg number and the "ayak" and "ganyan"
     * values.
     */
    public static class RunViewHolder extends RecyclerView.ViewHolder {
        TextView column0, column1, column2;

        public RunViewHolder(@NonNull View itemView, TextView column0, TextView column1, TextView column2) {
            super(itemView);
            this.column0 = column0;
            this.column1 = column1;
            this.column2 = column2;
        }
    }

    /**
     * Keeps the single title view that onBindViewHolder fills from "altili".
     */
    public static class WiningTicketViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public WiningTicketViewHolder(@NonNull View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
