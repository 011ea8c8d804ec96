/*
 * Shows token icons in a nested list within a row: setRecyclerViewData passes a response object to
 * a TokensRecyclerAdapter. The adapter takes its items from the response's "tokens" list and loads
 * each entry's "tokenImage" into a TokenViewHolder. Once installed, the same adapter is kept
 * across calls and new data is swapped into it. Predefined row types stay with the base adapter.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BitexenTokensRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;

    public BitexenTokensRowHolder(@NonNull View view, Context context, RecyclerView recyclerView) {
        super(view);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds an adapter only when none of this type is present and the context is a
     * FragmentActivity; with any other context the call does nothing. An existing adapter gets the
     * new response and redraws all rows.
     */
    public void setRecyclerViewData(Object responseObj) {

        if (recyclerView.getAdapter() instanceof TokensRecyclerAdapter) {
            TokensRecyclerAdapter adapter = (TokensRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(responseObj);
            adapter.notifyDataSetChanged();
        } else{
            if (context instanceof FragmentActivity) {
                BaseSectionRecyclerAdapter adapter = new TokensRecyclerAdapter((FragmentActivity) context);
                adapter.setData(responseObj);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class TokensRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public TokensRecyclerAdapter(FragmentActivity activity, Object... args) {
            super(activity, args);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // For predefined view types the base class's holder is returned as is. Every other
            // type is inflated from the token row layout.
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (!isPreDefinedViewWithViewType(viewType)) {

                View itemView = inflater.inflate(LayoutResIds.recycler_row_bitexen_tokens_item, parent, false);

                ImageView icon = itemView.findViewById(ViewIds2.icon);

                holder = new net.caldalor.maksapp.adapter.recycler.view.holder.BitexenTokensRowHolder.TokenViewHolder(itemView, icon);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            // Each token row binds only an icon, so no text is set. Rows of the base class's own
            // types are skipped by the type check.
            Object item = getItemData(position);

            if (holder instanceof net.caldalor.maksapp.adapter.recycler.view.holder.BitexenTokensRowHolder.TokenViewHolder) {
                net.caldalor.maksapp.adapter.recycler.view.holder.BitexenTokensRowHolder.TokenViewHolder plholder = (net.caldalor.maksapp.adapter.recycler.view.holder.BitexenTokensRowHolder.TokenViewHolder) holder;

                Glide.with(plholder.itemView).load(PrinerelDataUtils.getString("tokenImage", item))
                        .into(plholder.icon);

            }
        }

        @Override
        public ItemList processData(Object data, SectionConfig section, boolean append, Object... args) {

            // Items are the response's "tokens" list, whatever section or append flag is passed.
            return PrinerelDataUtils.getList("tokens", data);
        }

    }

    /**
     * Static, holding only the icon view found at inflation, so binding needs no further lookups.
     */
    public static class TokenViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TokenViewHolder(View itemView, ImageView icon) {
            super(itemView);
            this.icon = icon;
        }
    }

}
