/*
 * Lists rows that each pair a title with a horizontal, nested RecyclerView fed from the row's
 * "odd" list. onCreateViewHolder sets up the nested list's divider and layout manager once per row
 * view. onBindViewHolder only swaps in the title and the list data through LCBetRowHolder.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.layout.LinearLayoutPagerManager;
import net.caldalor.maksapp.adapter.recycler.view.holder.LCBetRowHolder;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.ViewIds2;

public class LCBetsRecyclerAdapter extends PrinerelRecyclerAdapter {

    public LCBetsRecyclerAdapter(Fragment fragment, Object... data) {
        super(fragment, data);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass) {
        // Written as constant.equals(argument) so that a null class yields false instead of
        // throwing.
        return LCBetRowHolder.class.equals(itemViewHolderClass);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object object = getItemData(position);
        if (holder instanceof LCBetRowHolder) {
            LCBetRowHolder lcBetRowHolder = (LCBetRowHolder) holder;
            lcBetRowHolder.title.setText(PrinerelDataUtils.getString("name", object));
            // Only the title and the nested list's data change per bind; the nested layout manager
            // and decoration stay as they were set at creation.
            lcBetRowHolder.setRecyclerViewData(PrinerelDataUtils.getList("odd", object));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(!isPreDefinedViewWithViewType(viewType)) {
            View lcBet = inflater.inflate(LayoutResIds.recycler_row_lc_bet, parent, false);
            TextView title = lcBet.findViewById(ViewIds2.title);
            RecyclerView recyclerView = lcBet.findViewById(ViewIds2.recyclerView);

            // The decoration and layout manager are attached here rather than in onBindViewHolder,
            // since addItemDecoration adds a further decoration on each call and rebinding a
            // recycled row would stack spacing.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
            Drawable divider = ContextCompat.getDrawable(getContext(), DrawableResources.divider_empty_4dp);
            dividerItemDecoration.setDrawable(divider);

            // The same divider drawable supplies both the decoration and the width passed to the
            // manager, so changing divider_empty_4dp changes both together.
            LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(getContext(), RecyclerView.HORIZONTAL, false, 3, divider.getIntrinsicWidth());

            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(linearLayoutPagerManager);

            // Non-predefined view types all end up as LCBetRowHolder; predefined types keep the
            // base holder.
            holder = new LCBetRowHolder(lcBet, getContext(), title, recyclerView);

        }

        return holder;
    }
}
