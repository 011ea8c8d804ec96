/*
 * Binds a bet-bulletin row: the holder keeps the row's text and image views for the caller to
 * fill, and feeds a response object into a nested list that shows it through an
 * OddRecyclerAdapter. The nested list's adapter is created on the first call to
 * setRecyclerViewData and reused on later calls.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.OddRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

public class BetBulletinV2RowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;
    public TextView leagueAbbreviation;
    public TextView teamNames;
    public ImageView kingBet;
    public ImageView liveBet;
    public TextView totalBet;

    public BetBulletinV2RowHolder(@NonNull View view, Context context, TextView leagueAbbreviation, TextView teamNames,
                                  ImageView kingBet, ImageView liveBet, TextView totalBet,
                                  RecyclerView recyclerView) {
        super(view);
        this.context = context;
        this.leagueAbbreviation = leagueAbbreviation;
        this.teamNames = teamNames;
        this.kingBet = kingBet;
        this.liveBet = liveBet;
        this.totalBet = totalBet;
        this.recyclerView = recyclerView;

    }

    /**
     * Reuses an existing OddRecyclerAdapter, giving it the new data and redrawing all rows.
     * Otherwise it builds one, which needs the context to be a FragmentActivity; with any other
     * context the nested list is left unchanged.
     */
    public void setRecyclerViewData(Object responseObj) {

        if (recyclerView.getAdapter() instanceof OddRecyclerAdapter) {
            OddRecyclerAdapter adapter = (OddRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(responseObj);
            adapter.notifyDataSetChanged();
        } else {
            if (context instanceof FragmentActivity) {
                BaseSectionRecyclerAdapter adapter = new OddRecyclerAdapter((FragmentActivity) context, 1);
                adapter.setData(responseObj);
                recyclerView.setAdapter(adapter);
            }
        }
    }



}
