/*
 * Turns a game-of-chance result payload into a flat list of rows and renders them with three
 * holder types. processData walks the four keys in keyOrderList order, tags each entry with its
 * key under "ItemViewType", and wraps ball values into new maps that it collects in the numbers
 * field. getNumbersSize therefore reflects only the last processed payload. onCreateViewHolder
 * maps the view type back to a layout: balls get a single-text cell, cities a two-text city row,
 * and counts and prizes share a two-text regular row. onBindViewHolder then fills those texts from
 * the "text1" and "text2" keys of each row.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

/**
 * Rows are grouped by four view-type keys, and only RegularViewHolder rows get alternating
 * backgrounds.
 */
public class GameOfChanceRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Each key names a list inside the payload read by processData, and is also the view type
     * string stored on the rows built from that list.
     */
    public static final String BALL_ITEM_VIEW_TYPE = "numbers";
    public static final String CITY_ITEM_VIEW_TYPE = "cities";
    public static final String COUNTS_ITEM_VIEW_TYPE = "counts";
    public static final String PRIZES_ITEM_VIEW_TYPE = "prizes";

    /**
     * Holds the ball rows built by the last processData call, including any "+" separator; it is
     * replaced on every processData call.
     */
    private ItemList numbers;
    /**
     * Sets the order in which processData appends sections: balls, then cities, counts and prizes.
     * It has the same members in the same order as getItemViewTypes.
     */
    static final List<String> keyOrderList = Arrays.asList(BALL_ITEM_VIEW_TYPE, CITY_ITEM_VIEW_TYPE, COUNTS_ITEM_VIEW_TYPE, PRIZES_ITEM_VIEW_TYPE);

    /**
     * Row keys read at bind time: text1 fills the single or first TextView, and text2 fills the
     * second.
     */
    private static final String TEXT_1 = "text1";
    private static final String TEXT_2 = "text2";

    /**
     * Index into otherParams where processData looks for a map with a "game" entry.
     */
    public static final int OTHER_PARAMS_PARAM_ORDER = 0;


    public GameOfChanceRecyclerAdapter(Fragment fragment, Object... varargs) {
        super(fragment, varargs);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only count and prize rows alternate, because both use RegularViewHolder.
        return viewHolderClass.equals(RegularViewHolder.class);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(BALL_ITEM_VIEW_TYPE, CITY_ITEM_VIEW_TYPE, COUNTS_ITEM_VIEW_TYPE, PRIZES_ITEM_VIEW_TYPE);
    }

    /**
     * Counts the ball rows from the last processData, including the "+" entry when it is added;
     * for example, 3 balls for that game gives 4.
     */
    public int getNumbersSize() {
        return numbers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder is the fallback returned when the view type string matches none of the
        // cases below.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        TextView textView;
        TextView textView1;
        TextView textView2;

        // The int viewType is mapped back to its string key; counts and prizes fall through to the
        // same regular row layout.
        switch (getItemViewTypeStringWithViewType(viewType)) {
            case BALL_ITEM_VIEW_TYPE:
                view = inflater.inflate(LayoutResIds.recycler_view_game_of_chance_ball, parent, false);
                textView = view.findViewById(ViewIds2.textView);
                viewHolder = new BallViewHolder(view, textView);
                break;
            case CITY_ITEM_VIEW_TYPE:
                view = inflater.inflate(LayoutResIds.recycler_row_game_of_chance_city, parent, false);
                textView1 = view.findViewById(ViewIds2.textView1);
                textView2 = view.findViewById(ViewIds2.textView2);
                viewHolder = new CityViewHolder(view, textView1, textView2);
                break;
            case PRIZES_ITEM_VIEW_TYPE:
            case COUNTS_ITEM_VIEW_TYPE:
                view = inflater.inflate(LayoutResIds.recycler_row_game_of_chance_regular, parent, false);
                textView1 = view.findViewById(ViewIds2.textView1);
                textView2 = view.findViewById(ViewIds2.textView2);
                viewHolder = new RegularViewHolder(view, textView1, textView2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // row is the map built in processData for this position.
        Object row = getItemData(position);

        if (holder instanceof BallViewHolder) {
            TextView textView = BallViewHolder.getTextView((BallViewHolder) holder);
            // Ball rows carry only text1, which is the ball value as a string or "+".
            textView.setText(PrinerelDataUtils.getString(TEXT_1, row));
        } else if (holder instanceof CityViewHolder) {
            TextView textView1 = CityViewHolder.getFirstTextView((CityViewHolder) holder);
            textView1.setText(PrinerelDataUtils.getString(TEXT_1, row));
            TextView textView2 = CityViewHolder.getSecondTextView((CityViewHolder) holder);
            textView2.setText(PrinerelDataUtils.getString(TEXT_2, row));
        } else if (holder instanceof RegularViewHolder) {
            TextView textView1 = RegularViewHolder.getFirstTextView((RegularViewHolder) holder);
            textView1.setText(PrinerelDataUtils.getString(TEXT_1, row));
            TextView textView2 = RegularViewHolder.getSecondTextView((RegularViewHolder) holder);
            textView2.setText(PrinerelDataUtils.getString(TEXT_2, row));
        }

    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfigs, boolean append, Object... otherParams) {
        final ItemList newData = new ItemList();
        // Reset here so that ball rows from an earlier payload are not carried over into this one.
        numbers = new ItemList();

        String gameId = null;
        // The game id is taken from the first extra parameter only when that parameter is a Map
        // holding "game"; otherwise gameId stays null and the separator step below is skipped.
        if (otherParams != null && otherParams.length > 0) {
            Object object = otherParams[OTHER_PARAMS_PARAM_ORDER];
            if (object instanceof Map && ((Map)object).containsKey("game")) {
                gameId = ((Map)object).get("game").toString();
            }
        }

        ItemList list;
        for (String key : keyOrderList) {
            // A key that yields null is skipped entirely, so its section contributes no rows.
            list = PrinerelDataUtils.getList(key, data);
            if (list != null) {

                int j, nSize = list.size();
                Object o;
                Map map;
                for (j = 0; j < nSize; j++) {
                    o = list.get(j);
                    // Non-ball entries are used as ItemMap and tagged in place; ball entries are
                    // raw values wrapped into new maps, with the value stored as a string under
                    // text1.
                    if (!key.equalsIgnoreCase(BALL_ITEM_VIEW_TYPE)) {
                        map = (ItemMap) o;
                        map.put("ItemViewType", key);
                    } else {
                        map = new ItemMap();
                        map.put("ItemViewType", key);
                        map.put(TEXT_1, String.valueOf(o));

                        numbers.add(map);
                    }

                }
                // Non-ball sections add the tagged original list; the ball section adds the
                // wrapped copies held in numbers instead.
                if (!key.equalsIgnoreCase(BALL_ITEM_VIEW_TYPE)) {
                    newData.addAll(list);
                } else {
                    // For this game the "+" entry goes before the last ball, e.g. balls 3,7,12
                    // become 3,7,+,12. An empty numbers list gets no "+" entry.
                    if ("sanstopu".equalsIgnoreCase(gameId) && !numbers.isEmpty()) {
                        // insert a "+" separator before the last ball
                        map = new ItemMap();
                        map.put("ItemViewType", BALL_ITEM_VIEW_TYPE);
                        map.put(TEXT_1, "+");

                        numbers.add(numbers.size() - 1, map);
                    }

                    newData.addAll(numbers);
                }
            }
        }
        return newData;
    }

    /**
     * Holds a ball cell with one TextView; the static getter reads that TextView for
     * onBindViewHolder.
     */
    public static class BallViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public BallViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }

        public static TextView getTextView(BallViewHolder viewHolder) {
            return viewHolder.textView;
        }
    }

    /**
     * Holds a city row with two TextViews, filled from text1 and text2.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView firstTextView;
        public TextView secondTextView;

        public CityViewHolder(View itemView, TextView textView1, TextView textView2) {
            super(itemView);
            this.firstTextView = textView1;
            this.secondTextView = textView2;
        }

        public static TextView getFirstTextView(CityViewHolder viewHolder) {
            return viewHolder.firstTextView;
        }

        public static TextView getSecondTextView(CityViewHolder viewHolder) {
            return viewHolder.secondTextView;
        }
    }

    /**
     * Shared by count and prize rows; its class is what alternateBackgroundColors checks.
     */
    public static class RegularViewHolder extends RecyclerView.ViewHolder {
        public TextView firstTextView;
        public TextView secondTextView;

        public RegularViewHolder(View itemView, TextView textView1, TextView textView2) {
            super(itemView);
            this.firstTextView = textView1;
            this.secondTextView = textView2;
        }

        public static TextView getFirstTextView(RegularViewHolder viewHolder) {
            return viewHolder.firstTextView;
        }

        public static TextView getSecondTextView(RegularViewHolder viewHolder) {
            return viewHolder.secondTextView;
        }
    }
}
