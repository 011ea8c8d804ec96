/*
 * Shows a list of odds, each row with a name, a value and an arrow for the direction of change.
 * processAdapterParams reads the location from the first constructor parameter, and processData
 * uses that location to choose how the raw response becomes rows: either taken as is, or flattened
 * from the "odd" lists of each bet. onCreateViewHolder builds an OddViewHolder for every view type
 * the base class does not predefine, and onBindViewHolder fills it from the row's "name", "value"
 * and "change" entries.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.SectionConfig;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class OddRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Possible values of location. The field starts at 0, so without adapter parameters the
     * adapter behaves as ODD_RECYCLER_LOCATION_LC_BETS.
     */
    public static final int ODD_RECYCLER_LOCATION_LC_BETS = 0;
    public static final int ODD_RECYCLER_LOCATION_BET_BULLETIN_V2 = 1;

    /**
     * Index in the adapter parameters from which the location is read.
     */
    public static final int LOCATION_PARAM_ORDER = 0;

    private int location;

    public OddRecyclerAdapter(FragmentActivity fragmentActivity, Object... adapterParams) {
        super(fragmentActivity, adapterParams);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Object data = getItemData(position);

        // Predefined holders from the base class match no branch here and keep the binding super
        // gave them.
        if (holder instanceof OddViewHolder) {

            String change = PrinerelDataUtils.getString("change", data);

            ((OddViewHolder) holder).title.setText(PrinerelDataUtils.getString("name", data));

            // With no change the icon is hidden with INVISIBLE rather than GONE, so the row keeps
            // its space. The drawable is also cleared so a recycled holder does not show an old
            // arrow.
            if (change == null || change.isEmpty()) {
                ((OddViewHolder) holder).icon.setVisibility(View.INVISIBLE);
                ((OddViewHolder) holder).icon.setImageDrawable(null);
            } else {
                // "u" and "d" match in any case. Any other non-empty value leaves the icon visible
                // but with no drawable.
                if (change.equalsIgnoreCase("u")) {
                    ((OddViewHolder) holder).icon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.ic_odd_up));
                } else if (change.equalsIgnoreCase("d")) {
                    ((OddViewHolder) holder).icon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.ic_odd_down));
                } else {
                    ((OddViewHolder) holder).icon.setImageDrawable(null);
                }

                ((OddViewHolder) holder).icon.setVisibility(View.VISIBLE);
            }
            ((OddViewHolder) holder).odd.setText(PrinerelDataUtils.getString("value", data));
        }
    }

    @Override
    public void processAdapterParams(Object... adapterParams) {
        super.processAdapterParams(adapterParams);

        if(adapterParams != null && adapterParams.length > 0){
            // The value is unboxed from an Integer, so the first parameter must be an int.
            location = (int) adapterParams[LOCATION_PARAM_ORDER];
        }
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... callerParams) {
        ItemList data = null;

        // A location other than the two constants leaves data null.
        switch (location){
            case ODD_RECYCLER_LOCATION_LC_BETS:
                data = PrinerelDataUtils.getList(null, rawData);
                break;
            case ODD_RECYCLER_LOCATION_BET_BULLETIN_V2:
                // Example: two bets with three and two "odd" entries give one list of five rows.
                // An empty or null bet list gives null. Each element is cast to ItemMap, and a bet
                // without odds adds nothing.
                ItemList bets = PrinerelDataUtils.getList(null, rawData);
                if(bets != null && !bets.isEmpty()){
                    data = new ItemList();
                    // flatten the odds of every bet into one list
                    for (Object match : bets) {
                        ItemList odds = PrinerelDataUtils.getList("odd", (ItemMap) match);
                        if (odds != null) {
                            data.addAll(odds);
                        }
                    }
                }
                break;
        }

        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // super is called first for every view type. Its holder is used only when the type is
        // predefined.
        RecyclerView.ViewHolder createdPreDefinedViewHolder = super.onCreateViewHolder(parent, viewType);
        RecyclerView.ViewHolder viewHolder = null;

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = layoutInflater.inflate(LayoutResIds.recycler_row_odd, parent, false);
            TextView title = view.findViewById(ViewIds2.title);
            ImageView icon = view.findViewById(ViewIds2.icon);
            TextView odd = view.findViewById(ViewIds2.odd);

            viewHolder = new OddViewHolder(view, title, icon, odd);
        }
        else{
            viewHolder = createdPreDefinedViewHolder;
        }

        return viewHolder;
    }

    /**
     * Holds the three views looked up once at creation, so binding does not search the layout
     * again.
     */
    public static class OddViewHolder extends RecyclerView.ViewHolder{

        public TextView title, odd;
        public ImageView icon;

        public OddViewHolder(@NonNull View itemView, TextView title, ImageView icon, TextView odd) {
            super(itemView);

            this.title = title;
            this.icon = icon;
            this.odd = odd;
        }
    }

}
