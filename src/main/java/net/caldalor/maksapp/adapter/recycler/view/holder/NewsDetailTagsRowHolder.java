/*
 * Shows a news article's tags as a nested list inside one row. setRecyclerViewData either
 * refreshes the attached tags adapter in place or builds one from the holder's FragmentActivity
 * context. The adapter reads its items from the object's "data" list and inflates the tag layout
 * for each view type that is not predefined. It writes each item's "tag" string into the title
 * TextView cached by the static NewsDetailTagsViewHolder.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class NewsDetailTagsRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;
    private SectionConfig section;

    public NewsDetailTagsRowHolder(@NonNull View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;
    }

    public Context getContext() {
        return context;
    }

    public void setRecyclerViewData(Object o) {
        // A recycled row already owns a tags adapter, so only its data is swapped and all rows are
        // redrawn, instead of building a new adapter.
        if (recyclerView.getAdapter() instanceof NewsDetailTagsRecyclerAdapter) {
            NewsDetailTagsRecyclerAdapter adapter = (NewsDetailTagsRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(o);
            adapter.notifyDataSetChanged();
        }
        else {
            // Only an activity context can create the adapter; with any other context the row
            // stays empty.
            if (context instanceof FragmentActivity) {
                NewsDetailTagsRecyclerAdapter adapter = new NewsDetailTagsRecyclerAdapter((FragmentActivity) context);
                adapter.setData(o);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class NewsDetailTagsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public NewsDetailTagsRecyclerAdapter(FragmentActivity activity, Object... args) {
            super(activity, args);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder defaultViewHolder =
                    super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater =
                    LayoutInflater.from(parent.getContext());
            // Predefined view types from the base adapter keep its holder; every other type
            // becomes a tag row.
            if (!isPreDefinedViewWithViewType(viewType)) {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                View view =
                        inflater.inflate(LayoutResIds.recycler_row_news_detail_tags_item, parent, false);
                TextView title =
                        view.findViewById(ViewIds2.title);
                return new NewsDetailTagsViewHolder(view, title);
            }
            return defaultViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object item = getItemData(position);
            // The type check skips predefined holders, which have no title field. For an item
            // {"tag": "Transfer"} the title shows Transfer.
            if (holder instanceof NewsDetailTagsViewHolder) {
                NewsDetailTagsViewHolder typedHolder = ((NewsDetailTagsViewHolder) holder);
                typedHolder.title.setText(PrinerelDataUtils.getString("tag", item));
            }
        }

        @Override
        public ItemList processData(Object o, SectionConfig sectionConfig, boolean append, Object... args) {
            // Each list element becomes one tag row; append, the section config and args do not
            // change the result.
            return PrinerelDataUtils.getList("data", o);
        }
    }

    /**
     * Static, so it holds no reference to an outer row holder. The title view is found once at
     * creation, so binding needs no findViewById.
     */
    public static class NewsDetailTagsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public NewsDetailTagsViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
