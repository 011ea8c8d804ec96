/*
 * Shows a nested list of competition event progress rows inside one row. setRecyclerViewData
 * reuses the inner RecyclerView's adapter when it is already the inner adapter type, swapping its
 * data and refreshing it. Otherwise it builds a new adapter from the holder's context and attaches
 * it. The inner adapter takes its items from the object's "data" list. It leaves predefined view
 * types to its base class and builds every other row through CompetitionRecyclerAdapter's
 * event-progress factory, using this row's item layout.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.CompetitionRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;

public class HomepageCompetitionEventsProgressRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;
    private SectionConfig section;

    public HomepageCompetitionEventsProgressRowHolder(@NonNull View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;
    }

    public Context getContext() {
        return context;
    }

    public void setRecyclerViewData(Object o) {
        // A recycled row already owns this adapter, so only its data is replaced.
        if (recyclerView.getAdapter() instanceof HomepageCompetitionEventsProgressRecyclerAdapter) {
            HomepageCompetitionEventsProgressRecyclerAdapter adapter = (HomepageCompetitionEventsProgressRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(o);
            // The refresh is needed because the adapter stays attached; a newly attached adapter
            // is drawn by setAdapter itself.
            adapter.notifyDataSetChanged();

        }
        else {
            // The adapter needs a FragmentActivity; with any other context no adapter is attached
            // and the data is not shown.
            if (context instanceof FragmentActivity) {
                HomepageCompetitionEventsProgressRecyclerAdapter adapter = new HomepageCompetitionEventsProgressRecyclerAdapter(
                        (FragmentActivity) context
                );
                adapter.setData(o);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class HomepageCompetitionEventsProgressRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

        public HomepageCompetitionEventsProgressRecyclerAdapter(FragmentActivity activity, Object... args) {
            super(activity, args);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder defaultViewHolder =
                    super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater =
                    LayoutInflater.from(parent.getContext());
            // View types that the base adapter predefines keep its holder, and every other type
            // becomes an event-progress row.
            if (!isPreDefinedViewWithViewType(viewType)) {
                return CompetitionRecyclerAdapter.onCreateEventProgressRowViewHolder(
                        inflater,
                        LayoutResIds.recycler_row_home_page_competition_events_progress_item,
                        parent
                );
            }
            return defaultViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding is left to the base class.
            super.onBindViewHolder(holder, position);
            Object item = getItemData(position);
        }

        @Override
        public ItemList processData(Object o, SectionConfig sectionConfig, boolean append, Object... args) {
            // Each element of the "data" list becomes one row; append, the section config and args
            // do not change the result.
            return PrinerelDataUtils.getList("data", o);
        }
    }

}
