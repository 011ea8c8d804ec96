/*
 * Lists winning vouchers under a single header. processData inserts a "HEADER_0" item at the front
 * of the response's "bets" list. onCreateHeaderViewHolder turns any header type into the fixed
 * winning-header layout, and every other non-predefined row uses the winning row layout. Binding
 * reformats each row's "date" from year-month-day into day.month.year and fills in its name and
 * odd.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class BetWinningVoucherRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Reads "date" values of year-month-day with no time part; dateFormatter writes the same day
     * back as day.month.year.
     */
    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));

    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));

    //****************************************************************************************************

    public BetWinningVoucherRecyclerAdapter(Fragment fragment, Object... flags) {
        super(fragment, flags);
    }

    //****************************************************************************************************
    // region IMPLEMENTATION
    //****************************************************************************************************

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> c) {
        // Both the header and the rows take part in alternating backgrounds.
        if (WinningHeaderHolder.class.equals(c) || WinningRowHolder.class.equals(c)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String viewType) {
        // Returns false for every view type, so no ad zones are mixed into this list.
        return false;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof WinningRowHolder) {
            WinningRowHolder winningRowHolder = (WinningRowHolder) holder;

            // Placeholder that is shown whenever "date" cannot be parsed.
            String dateText = "??:??:????";

            try {
                Date date = readFormat.parse(PrinerelDataUtils.getString("date", data));

                dateText = dateFormatter.format(date);

            } catch (ParseException ex) {
                // keep the placeholder text

            } catch (Throwable t) {
                // Any failure other than a parse error clears the date text before the error is
                // rethrown, so the row does not keep text from an earlier bind.
                winningRowHolder.date.setText(null);
                throw t;
            }

            // Reached only when nothing escaped the try block, so the text is either the
            // reformatted date or the placeholder.
            winningRowHolder.date.setText(dateText);

            // Name and odd strings are shown exactly as received.
            winningRowHolder.name.setText(PrinerelDataUtils.getString("name", data));
            winningRowHolder.odd.setText(PrinerelDataUtils.getString("odd", data));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        // Every header view type gets the same layout; the holder binds no data and no header bind
        // step is overridden here.
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(
                LayoutResIds.recycler_header_bet_winning_voucher,
                parent,
                false
        );

        return new WinningHeaderHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Every non-predefined view type gets the winning row layout; the type string is not
        // checked.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = inflater.inflate(
                    LayoutResIds.recycler_row_bet_winning_voucher,
                    parent,
                    false
            );

            TextView date = view.findViewById(ViewIds2.date);
            TextView name = view.findViewById(ViewIds2.name);

            TextView odd = view.findViewById(ViewIds2.odd);

            viewHolder = new WinningRowHolder(view, date, name, odd);
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object response, SectionConfig itemInfo, boolean append, Object... flags) {
        // The header goes into the response's own "bets" list, so the response is changed; for
        // example, three bets become four items with the header at index 0.
        ItemList items = PrinerelDataUtils.getList("bets", response);

        if (items != null) {
            // Add header
            {
                ItemMap item = new ItemMap();
                item.put("ItemViewType", "HEADER_0");

                items.add(0, item);
            }

            return items;
        }

        // An absent "bets" list yields an empty list with no header, so nothing is shown.
        return new ItemList();
    }

    // endregion IMPLEMENTATION

    //****************************************************************************************************

    // region RECYCLER VIEW HOLDER
    //****************************************************************************************************

    public class WinningHeaderHolder extends RecyclerView.ViewHolder {

        public WinningHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class WinningRowHolder extends RecyclerView.ViewHolder {

        public TextView date;
        public TextView name;
        public TextView odd;

        public WinningRowHolder(View itemView, TextView date, TextView name, TextView odd) {
            super(itemView);

            this.date = date;
            this.name = name;
            this.odd = odd;
        }
    }

    // endregion RECYCLER VIEW HOLDER
}
