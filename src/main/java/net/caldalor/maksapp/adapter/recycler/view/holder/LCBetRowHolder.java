/*
 * Holds a row title and an inner RecyclerView of odds. setRecyclerViewData reuses an attached
 * OddRecyclerAdapter by replacing its data and refreshing every row. Otherwise it creates one from
 * the context, which must be a FragmentActivity for anything to be attached.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.OddRecyclerAdapter;

public class LCBetRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    public TextView title;
    private RecyclerView recyclerView;

    public LCBetRowHolder(@NonNull View itemView, Context context, TextView title, RecyclerView recyclerView) {
        super(itemView);
        this.context = context;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    public Context getContext() {
        return context;
    }

    public void setRecyclerViewData(Object o) {
        if (recyclerView.getAdapter() instanceof OddRecyclerAdapter) {
            OddRecyclerAdapter adapter = (OddRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(o);
            // The refresh is needed because the adapter stays attached, while a new adapter is
            // drawn by setAdapter.
            adapter.notifyDataSetChanged();
        }
        else {
            if (context instanceof FragmentActivity) {
                // The 0 argument is passed to OddRecyclerAdapter as is.
                OddRecyclerAdapter adapter = new OddRecyclerAdapter((FragmentActivity) context, 0);
                adapter.setData(o);
                recyclerView.setAdapter(adapter);
            }
        }
    }

}
