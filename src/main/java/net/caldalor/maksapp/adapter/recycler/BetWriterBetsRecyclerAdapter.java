/*
 * Turns a "bets" map into one list row per configured bet code and shows each row's name and odd.
 * processData walks a code/name list loaded from a raw resource and looks up each code in the bets
 * map. It stores each result as an ItemMap with "betText" and "odd" keys, and onBindViewHolder
 * reads those keys back through getItemData. onCreateViewHolder returns the superclass holder for
 * predefined view types and otherwise inflates its own row.
 */
package net.caldalor.maksapp.adapter.recycler;

import static unnamed.PrinerelDataUtils.getMap;
import unnamed.ResourceIds;
import static unnamed.PrinerelDataUtils.getString;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetWriterBetsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {


    public BetWriterBetsRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Item data is fetched for every position, but only BetWriterBetsViewHolder rows use it;
        // holders for predefined view types keep whatever the superclass bound.
        Object obj = getItemData(position);
        if (holder instanceof BetWriterBetsViewHolder) {
            TextView betTextView = ((BetWriterBetsViewHolder) holder).getBetTextView();
            // These keys must match the ones written in processData, or the rows show no text.
            betTextView.setText(getString("betText", obj));

            TextView oddView = ((BetWriterBetsViewHolder) holder).getOddView();
            oddView.setText(getString("odd", obj));
        }
    }




    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The superclass holder is built first and returned only for predefined view types; for
        // other types it is replaced by the holder inflated below.
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, viewType);

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (!isPreDefinedViewWithViewType(viewType)) {

            // The parent is passed so the row gets its layout params, and attachToRoot is false
            // because RecyclerView attaches item views itself.
            View inflate = from.inflate(LayoutResIds.recycler_row_bulletin_detail_bet_blueprint, viewGroup, false);

            if (inflate instanceof LinearLayout) {
                // Only a LinearLayout root gets a minimum width. 64 dp becomes 128 px at density
                // 2.0.
                int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getContext().getResources().getDisplayMetrics());
                inflate.setMinimumWidth(applyDimension);
            }

            // The views are found once here and kept in the holder, so binding does not search the
            // view tree on every scroll.
            TextView betTextView = inflate.findViewById(ViewIds2.betText);
            TextView oddView = inflate.findViewById(ViewIds2.odd);
            return new BetWriterBetsViewHolder(inflate, betTextView, oddView);
        }

        return onCreateViewHolder;
    }

    @Override
    public ItemList processData(Object obj, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList itemListResult = new ItemList();


        // When no bets map is found, the empty list is returned and no rows are shown.
        ItemMap bets = getMap("bets", obj);


        if (bets != null) {
            ResourceManager resourceManager = ResourceManager.getInstance();

            // Row order follows this resource list, and each entry is read for "code" and "name"
            // keys.
            ItemList bet_odd_codes = (ItemList) resourceManager.getRawResourceObject(ResourceIds.bet_odd_codes);


            // One row per configured bet code, with the matching odd taken from the bets map
            for (Object next : bet_odd_codes) {

                String code = getString("code", next);
                String name = getString("name", next);

                // The code is the key into the bets map: an entry with code "1" and name "Home",
                // against bets {"1": "2.10"}, gives the row {betText: "Home", odd: "2.10"}.
                String odd = getString(code, bets);

                ItemMap item = new ItemMap();
                item.put("betText", name);
                item.put("odd", odd);

                itemListResult.add(item);

            }
        }


        return itemListResult;
    }

    /**
     * Keeps the bet-text and odd views of one inflated row so onBindViewHolder can set them
     * directly.
     */
    public class BetWriterBetsViewHolder extends RecyclerView.ViewHolder {
        TextView betTextView;
        TextView oddView;

        public BetWriterBetsViewHolder(View itemView, TextView betTextView, TextView oddView) {
            super(itemView);
            this.betTextView = betTextView;
            this.oddView = oddView;
        }

        public TextView getBetTextView() {
            return this.betTextView;
        }

        public TextView getOddView() {
            return this.oddView;
        }
    }

}
