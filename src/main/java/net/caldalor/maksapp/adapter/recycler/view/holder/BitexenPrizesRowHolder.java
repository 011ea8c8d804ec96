/*
 * Shows a list of prizes inside a row: the outer holder owns a nested RecyclerView, and
 * setRecyclerViewData hands a response object to a PrizesRecyclerAdapter. That adapter pulls the
 * "prizes" list from the response and binds each entry's image and title into a PrizeViewHolder.
 * The adapter is an inner class, so each instance is tied to the holder that created it. Row types
 * the base adapter already defines are left to the base class, and all other rows use the prize
 * layout.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BitexenPrizesRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;

    public BitexenPrizesRowHolder(@NonNull View view, Context context, RecyclerView recyclerView) {
        super(view);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The first call with a FragmentActivity context installs a new adapter, and setAdapter draws
     * it from scratch. Later calls swap the data into the existing adapter and redraw every row.
     * With any other context and no prize adapter in place, nothing happens.
     */
    public void setRecyclerViewData(Object responseObj) {

        if (recyclerView.getAdapter() instanceof PrizesRecyclerAdapter) {
            PrizesRecyclerAdapter adapter = (PrizesRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(responseObj);
            adapter.notifyDataSetChanged();
        } else{
            if (context instanceof FragmentActivity) {
                BaseSectionRecyclerAdapter adapter = new PrizesRecyclerAdapter((FragmentActivity) context);
                adapter.setData(responseObj);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class PrizesRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public PrizesRecyclerAdapter(FragmentActivity activity, Object... args) {
            super(activity, args);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The base class creates holders for its predefined view types. That holder is kept
            // for those types and is replaced only for ordinary prize rows.
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (!isPreDefinedViewWithViewType(viewType)) {

                View itemView = inflater.inflate(LayoutResIds.recycler_row_bitexen_prizes_item, parent, false);

                ImageView prizesImageSimpleDrawee = itemView.findViewById(ViewIds2.prizesImageSimpleDrawee);
                TextView title = itemView.findViewById(ViewIds2.title);

                holder = new net.caldalor.maksapp.adapter.recycler.view.holder.BitexenPrizesRowHolder.PrizeViewHolder(itemView, prizesImageSimpleDrawee, title);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            // The base binding runs first, then prize rows are filled from the item at this
            // position. Holders of other types keep only what the base class bound.
            Object item = getItemData(position);

            if (holder instanceof net.caldalor.maksapp.adapter.recycler.view.holder.BitexenPrizesRowHolder.PrizeViewHolder) {
                net.caldalor.maksapp.adapter.recycler.view.holder.BitexenPrizesRowHolder.PrizeViewHolder plholder = (net.caldalor.maksapp.adapter.recycler.view.holder.BitexenPrizesRowHolder.PrizeViewHolder) holder;

                // Glide loads the item's "prizeImageUrl" string into the row's image view, tied to
                // the row view's lifecycle.
                Glide.with(plholder.itemView).load(PrinerelDataUtils.getString("prizeImageUrl", item))
                        .into(plholder.imageView);

                plholder.titleView.setText(PrinerelDataUtils.getString("prizeTitle", item));
            }
        }

        @Override
        public ItemList processData(Object data, SectionConfig section, boolean append, Object... args) {
            // Items come from the "prizes" list of the response; section and append do not
            // change the result.
            return PrinerelDataUtils.getList("prizes", data);
        }

    }

    /**
     * Static, so it holds no reference to an outer holder; it only carries the two views looked up
     * when the row was inflated.
     */
    public static class PrizeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public PrizeViewHolder(View itemView, ImageView imageView, TextView titleView) {
            super(itemView);
            this.imageView = imageView;
            this.titleView = titleView;
        }
    }

}
