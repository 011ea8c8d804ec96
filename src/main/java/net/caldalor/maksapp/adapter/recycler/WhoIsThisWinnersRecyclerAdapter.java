/*
 * Lists competition winners, one row per item, showing the competition date in Turkish form, the
 * main winner and the reserve winner. Both constructors only forward to the base adapter.
 * onCreateViewHolder builds a RowViewHolder for any view type that is not predefined, and
 * onBindViewHolder fills it from the item's "competitionDate", "winner" and "reserveWinner"
 * fields.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class WhoIsThisWinnersRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Reads source dates such as "05.03.2024"; the write formatter turns that date into "5 Mart
     * 2024", with the Turkish month name.
     */
    private final static SimpleDateFormat dateReadFormatter = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
    private final static SimpleDateFormat dateWriteFormatter = new SimpleDateFormat("d MMMM yyyy", new Locale("tr", "TR"));


    public WhoIsThisWinnersRecyclerAdapter(Fragment parentFragment, Object... params) {
        super(parentFragment, params);
    }

    public WhoIsThisWinnersRecyclerAdapter(FragmentActivity parentFragmentActivity, Object... params) {
        super(parentFragmentActivity, params);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        // The item is fetched for every position, but only a RowViewHolder uses it.
        Object item = getItemData(position);

        if (holder instanceof RowViewHolder) {
            RowViewHolder rowViewHolder = (RowViewHolder) holder;

            // When the date cannot be parsed, the exception is dropped and the date view keeps
            // whatever text it showed before, which may come from an earlier row on a recycled
            // holder.
            try {
                // Traced: "05.03.2024" is parsed, reformatted to "5 Mart 2024" and shown as "5
                // Mart 2024 KAZANANI".
                rowViewHolder.date.setText(MessageFormat.format("{0} KAZANANI", dateWriteFormatter.format(dateReadFormatter.parse(PrinerelDataUtils.getString("competitionDate", item)))));
            } catch (ParseException ignored) {
            }

            // The main and reserve winners get fixed "Asil:" and "Yedek:" label prefixes.
            rowViewHolder.winner.setText(MessageFormat.format("Asil: {0}", PrinerelDataUtils.getString("winner", item)));
            rowViewHolder.reserveWinner.setText(MessageFormat.format("Yedek: {0}", PrinerelDataUtils.getString("reserveWinner", item)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {

            View view = inflater.inflate(LayoutResIds.recycler_row_who_is_this_winner, parent, false);
            TextView date = view.findViewById(ViewIds2.date);
            TextView winner = view.findViewById(ViewIds2.winner);
            TextView reserveWinner = view.findViewById(ViewIds2.reserveWinner);

            viewHolder = new RowViewHolder(view, date, winner, reserveWinner);
        }

        return viewHolder;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView date;
        public TextView winner;
        public TextView reserveWinner;

        public RowViewHolder(@NonNull View itemView, TextView dateTextView, TextView winnerTextView, TextView reserveWinnerTextView) {
            super(itemView);

            this.date = dateTextView;
            this.winner = winnerTextView;
            this.reserveWinner = reserveWinnerTextView;
        }
    }
}
