/*
 * Shows a list of most-played vouchers. processData passes the response's "matches" list through
 * unchanged, and every row that is not a predefined view uses one voucher layout. Binding splits
 * an item's "name" into two team names and reads the bet type and odd from the first two entries
 * of its "bet" list. No headers are added, and ad zones are switched off for every view type.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class BetMostPlayedVoucherRecyclerAdapter extends PrinerelRecyclerAdapter {

    public BetMostPlayedVoucherRecyclerAdapter(Fragment fragment, Object... flags) {
        super(fragment, flags);
    }

    //****************************************************************************************************
    // region IMPLEMENTATION
    //****************************************************************************************************

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> c) {
        // Only voucher rows take part in alternating backgrounds.
        if (VoucherRowHolder.class.equals(c)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String viewType) {
        // Returns false for every view type, so no ad zones appear among these rows.
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof VoucherRowHolder) {
            VoucherRowHolder voucherRowHolder = (VoucherRowHolder) holder;

            // Fixed placeholder names are set first and stay in place when "name" has no " - "
            // separator.
            voucherRowHolder.team1Name.setText("Galatasaray");
            voucherRowHolder.team2Name.setText("Fenerbahçe");

            // The split is on " - " with the spaces. "A - B" gives A and B. "A-B" gives one part
            // and keeps the placeholders. "A - B - C" shows A and B and drops C.
            String[] parts = PrinerelDataUtils.getString("name", data).split(" - ");

            if (parts.length > 1) {
                voucherRowHolder.team1Name.setText(parts[0]);
                voucherRowHolder.team2Name.setText(parts[1]);
            }

            // The "bet" list must hold the bet type string at index 0 and the odd string at index
            // 1; both are cast to String.
            AbstractList _bet = PrinerelDataUtils.getList("bet", data);

            voucherRowHolder.betType.setText((String) _bet.get(0));
            voucherRowHolder.odd.setText((String) _bet.get(1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Any non-predefined view type gets the voucher layout; the type string itself is not
        // checked.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = inflater.inflate(
                    LayoutResIds.recycler_row_bet_most_played_voucher,
                    parent,
                    false
            );

            TextView code = view.findViewById(ViewIds2.code);

            TextView team1Name = view.findViewById(ViewIds2.team1Name);
            TextView team2Name = view.findViewById(ViewIds2.team2Name);

            TextView betType = view.findViewById(ViewIds2.betType);
            TextView odd = view.findViewById(ViewIds2.odd);

            viewHolder = new VoucherRowHolder(view, code, team1Name, team2Name, betType, odd);
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object response, SectionConfig itemInfo, boolean append, Object... flags) {
        // The list is returned as it is, with no headers or type tags added; an absent list
        // becomes an empty one rather than null.
        ItemList items = PrinerelDataUtils.getList("matches", response);

        if (items == null) {
            items = new ItemList();
        }

        return items;
    }

    // endregion IMPLEMENTATION

    //****************************************************************************************************

    // region RECYCLER VIEW HOLDER
    //****************************************************************************************************

    public class VoucherRowHolder extends RecyclerView.ViewHolder {

        public TextView code;

        public TextView team1Name;
        public TextView team2Name;

        public TextView betType;
        public TextView odd;

        public VoucherRowHolder(View itemView, TextView code, TextView team1Name, TextView team2Name, TextView betType, TextView odd) {
            super(itemView);

            this.code = code;

            this.team1Name = team1Name;
            this.team2Name = team2Name;

            this.betType = betType;
            this.odd = odd;
        }
    }

    // endregion RECYCLER VIEW HOLDER

}
