/*
 * Shows country flags in a nested list within a row. The constructor installs a
 * Euro2024CountriesRecyclerAdapter once, so setEuro2024CountiesData only has to hand a response
 * object to it. The adapter takes its items from the response's "data" list and loads each item's
 * "flagUrl" image into a flag holder. It declares a single named row type, "CountriesFlagImage",
 * and builds that row by looking up the type's string from the view type. The constructor must run
 * before data is set, because setting data never creates the adapter.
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

import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class Euro2024CountriesRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView recyclerView;
    private SectionConfig section;

    public Euro2024CountriesRowHolder(@NonNull View view, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(view);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;

        initRecyclerView();
    }

    /**
     * Skips a null list and a list that already has this adapter. The context must be a
     * FragmentActivity, as it is cast without a check.
     */
    private void initRecyclerView() {
        if (recyclerView != null && !(recyclerView.getAdapter() instanceof Euro2024CountriesRecyclerAdapter)) {
            recyclerView.setAdapter(new Euro2024CountriesRecyclerAdapter((FragmentActivity) context));
        }
    }

    /**
     * Relies on the adapter installed by initRecyclerView: the cast fails if another kind of
     * adapter was set on the list. A null list or a null adapter makes the call a no-op.
     */
    public void setEuro2024CountiesData(Object responseObj) {
        if (recyclerView != null) {
            Euro2024CountriesRecyclerAdapter adapter = (Euro2024CountriesRecyclerAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setData(responseObj);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class Euro2024CountriesRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public Euro2024CountriesRecyclerAdapter(FragmentActivity activity, Object... args) {
            super(activity, args);
        }
        /**
         * This single named type is what getItemViewTypeStringWithViewType maps back to in
         * onCreateViewHolder.
         */
        @Override
        public List getItemViewTypes() {
            return ListUtils.listOf("CountriesFlagImage");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (!isPreDefinedViewWithViewType(viewType)) {
                // View types outside the predefined ones are matched by name; a name other than
                // "CountriesFlagImage" keeps the base class's holder.
                switch (getItemViewTypeStringWithViewType(viewType)) {
                    case "CountriesFlagImage": {
                        View itemView = inflater.inflate(LayoutResIds.recycler_row_euro_2024_countries_flag, parent, false);
                        ImageView prizesImageSimpleDrawee = itemView.findViewById(ViewIds2.prizesImageSimpleDrawee);
                        holder = new net.caldalor.maksapp.adapter.recycler.view.holder.Euro2024CountriesRowHolder.Euro2024CountriesRecyclerAdapter.Euro2024CountriesFlagViewHolder(itemView, prizesImageSimpleDrawee);
                        break;
                    }
                }
            }

            return holder;
        }

        @Override
        public ItemList processData(Object data, SectionConfig section, boolean append, Object... args) {
            // A null response yields a null item list instead of reading "data" from it.
            ItemList res = null;
            if (data != null) {
                res = PrinerelDataUtils.getList("data", data);
            }
            return res;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Object data = getItemData(position);
            // Holders that are not flag rows are left unbound here.
            if (holder instanceof Euro2024CountriesRecyclerAdapter.Euro2024CountriesFlagViewHolder) {
                Euro2024CountriesRecyclerAdapter.Euro2024CountriesFlagViewHolder lHolder = (Euro2024CountriesRecyclerAdapter.Euro2024CountriesFlagViewHolder) holder;
                Glide.with(lHolder.itemView).load(PrinerelDataUtils.getString("flagUrl", data)).into(lHolder.thumb);
            }
        }

        public static class Euro2024CountriesFlagViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumb;

            public Euro2024CountriesFlagViewHolder(@NonNull View itemView, ImageView thumb) {
                super(itemView);
                this.thumb = thumb;
            }
        }
    }

}
