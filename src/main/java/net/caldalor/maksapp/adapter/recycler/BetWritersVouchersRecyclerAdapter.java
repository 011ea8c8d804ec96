/*
 * Turns a list of writer entries and their vouchers into a flat list of rows, then builds and
 * binds views for those rows. processData tags each writer map as a name header and appends a
 * vouchers header after it. The RecyclerView therefore shows the writer name, then the vouchers
 * header, then that writer's voucher rows. Header and row view types are resolved through the
 * inherited view-type helpers. Voucher holders and voucher binding come from
 * BetWriterMatchDetailRecyclerAdapter, so both adapters share one row layout and one bind path.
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

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetWritersVouchersRecyclerAdapter extends PrinerelRecyclerAdapter {

    public BetWritersVouchersRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    /**
     * Uses an exact class match, so only voucher rows alternate backgrounds; headers and any
     * subclass of the holder do not.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        return viewHolderClass.equals(BetWriterMatchDetailRecyclerAdapter.VoucherViewHolder.class);
    }

    /**
     * These strings must match the ItemViewType values written in processData, or header rows
     * would not map to these layouts.
     */
    @Override
    public List<String> getHeaderViewTypes() {
        return Arrays.asList("HEADER_0", "HEADER__vouchers_1");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String stringViewType) {
        // The holder from super is returned unchanged when the string view type matches neither
        // header case.
        RecyclerView.ViewHolder vh = super.onCreateHeaderViewHolder(parent, viewType, stringViewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (getItemViewTypeStringWithViewType(viewType)) {
            case "HEADER_0":
                view = inflater.inflate(LayoutResIds.recycler_header_0_writers_vouchers, parent, false);
                TextView title = view.findViewById(ViewIds2.title);
                vh = new Header0ViewHolder(view, title);
                break;
            case "HEADER__vouchers_1":
                view = inflater.inflate(LayoutResIds.recycler_header_1_writer_match_detail_vouchers, parent, false);
                vh = new BetWriterMatchDetailRecyclerAdapter.VouchersHeader1ViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object data = getItemData(position);

        // Only the HEADER_0 row binds data: its item is the writer map itself, whose writerName
        // goes into the title. The vouchers header binds nothing.
        if (holder instanceof Header0ViewHolder) {
            Header0ViewHolder pholder = (Header0ViewHolder) holder;
            pholder.title.setText(PrinerelDataUtils.getString("writerName", data));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Every view type the base does not predefine gets the voucher row layout, whatever its
        // string value.
        if (!isPreDefinedViewWithViewType(viewType)) {
            view = inflater.inflate(LayoutResIds.recycler_row_writer_match_detail_voucher, parent, false);

            TextView voucherName = view.findViewById(ViewIds2.voucherName);
            TextView totalOdd = view.findViewById(ViewIds2.totalOdd);

            vh = new BetWriterMatchDetailRecyclerAdapter.VoucherViewHolder(view, voucherName, totalOdd);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        // Delegates to the shared static binder, so voucher rows bind the same way here as in
        // BetWriterMatchDetailRecyclerAdapter.
        if (holder instanceof BetWriterMatchDetailRecyclerAdapter.VoucherViewHolder) {
            BetWriterMatchDetailRecyclerAdapter.VoucherViewHolder pholder = (BetWriterMatchDetailRecyclerAdapter.VoucherViewHolder) holder;
            BetWriterMatchDetailRecyclerAdapter.onBindVoucherViewHolder(pholder, data);
        }

    }


    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList itemList = new ItemList();
        if (data instanceof ItemList) {
            ItemList _itemList = (ItemList) data;
            if (!_itemList.isEmpty()) {
                for (Object m : _itemList) {
                    String writerId = PrinerelDataUtils.getString("writerId", m);
                    // A writer entry becomes a name header followed by a vouchers header
                    if (writerId != null) {
                        // The writer map is tagged in place, so the caller's map is changed. An
                        // entry with a writerId that is not an ItemMap gets only the vouchers
                        // header and is itself dropped.
                        if (m instanceof ItemMap) {
                            ItemMap am = (ItemMap) m;
                            am.put("ItemViewType", "HEADER_0");
                            itemList.add(am);

                        }

                        // A fresh empty map is created for each writer, so the vouchers header
                        // carries no writer data.
                        ItemMap am = new ItemMap();
                        am.put("ItemViewType", "HEADER__vouchers_1");
                        itemList.add(am);
                    } else {
                        // Entries without a writerId, such as vouchers, are added as they are and
                        // get no ItemViewType here.
                        itemList.add(m);
                    }
                }
            }
        }

        return itemList;
    }

    /**
     * Holds the title text view that shows the writer name on the HEADER_0 row.
     */
    public static class Header0ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;


        public Header0ViewHolder(@NonNull View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
