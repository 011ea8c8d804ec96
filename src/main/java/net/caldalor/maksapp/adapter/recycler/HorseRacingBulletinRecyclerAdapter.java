/*
 * Flattens a horse racing bulletin into header rows and entrant rows and renders them. processData
 * walks each top-level item's "kosular" list and marks each race map as a "HEADER_0" row. It then
 * takes the race's "yaris" list out of the map and appends those entries right after the header.
 * Headers are built in onCreateHeaderViewHolder and bound in onBindHeaderViewHolder, which
 * composes two title lines from the race fields and the start time. All other non-predefined view
 * types become entrant rows, bound from the "no", "adi", "yas", "jokey" and "kilo" keys.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class HorseRacingBulletinRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Parses the full timestamp in a race's "date" field, and runHourFormat keeps only the hour
     * and minute; for example, a time part of 14:30:00 renders as 14:30. Both formats are static
     * and shared by every adapter instance.
     */
    private static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));
    private static final SimpleDateFormat runHourFormat = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));

    public HorseRacingBulletinRecyclerAdapter(Fragment fragment, Object... varargs) {
        super(fragment, varargs);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only entrant rows alternate backgrounds; headers do not.
        return viewHolderClass.equals(RowViewHolder.class);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Supplies "id" as the compare key that the base class asks for.
        return "id";
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewType) {
        View view;
        TextView textView1;
        TextView textView2;
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_horse_racing_bulletin, parent, false);
        textView1 = view.findViewById(ViewIds2.upperTitle);
        textView2 = view.findViewById(ViewIds2.lowerTitle);
        return new HeaderViewHolder(view, textView1, textView2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        TextView noView;
        TextView horseNameView;
        TextView ageView;
        TextView jockeyView;
        TextView weightView;

        // Predefined view types keep the holder from the base class; every other type is treated
        // as an entrant row.
        if (!isPreDefinedViewWithViewType(viewType)) {
            view = inflater.inflate(LayoutResIds.recycler_row_horse_racing_bulletin, parent, false);
            noView = view.findViewById(ViewIds2.no);
            horseNameView = view.findViewById(ViewIds2.horseName);
            ageView = view.findViewById(ViewIds2.age);
            jockeyView = view.findViewById(ViewIds2.jockeyName);
            weightView = view.findViewById(ViewIds2.weight);
            viewHolder = new RowViewHolder(view, noView, horseNameView, ageView, jockeyView, weightView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // row is an entrant map appended after its race header in processData.
        Object row = getItemData(position);

        if (holder instanceof RowViewHolder) {
            ((RowViewHolder)holder).noView.setText(PrinerelDataUtils.getString("no", row));
            ((RowViewHolder)holder).horseNameView.setText(PrinerelDataUtils.getString("adi", row));
            ((RowViewHolder)holder).ageView.setText(PrinerelDataUtils.getString("yas", row));
            ((RowViewHolder)holder).jockeyNameView.setText(PrinerelDataUtils.getString("jokey", row));
            ((RowViewHolder)holder).weightView.setText(PrinerelDataUtils.getString("kilo", row));
        }
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        Object row = getItemData(position);

        if (holder instanceof HeaderViewHolder) {
            String date = PrinerelDataUtils.getString("date", row);
            String run = PrinerelDataUtils.getString("kosu", row);
            String type = PrinerelDataUtils.getString("cinsAdi", row);
            String subType = PrinerelDataUtils.getString("grupAdi", row);
            String prize = PrinerelDataUtils.getString("ikramiye", row);
            String distance = PrinerelDataUtils.getString("mesafe", row);
            String track = PrinerelDataUtils.getString("pistAdi", row);
            // This placeholder is kept when "date" does not match readFormat, so the header still
            // renders with "??:??".
            String time = "??:??";
            try {
                Date date1 = readFormat.parse(date);
                time = runHourFormat.format(date1);
            } catch (ParseException ex) {
            }

            // Example: run "3", time "14:30", type "A" and subType "B" give "3.Koşu 14:30  A - B".
            final String upperText = run + ".Koşu " + time + "  " + type + " - " + subType;
            HeaderViewHolder headerViewHolder = ((HeaderViewHolder)holder);
            headerViewHolder.upperTitleView.setText(upperText);

            // Example: distance "1400", track "X" and prize "5000" give "1400m(X) İkramiye:5000".
            final String lowerText = distance + "m(" + track +") İkramiye:" + prize;
            headerViewHolder.lowerTitleView.setText(lowerText);
        }
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfigs, boolean append, Object... otherParams) {
        final ItemList newData = new ItemList();

        // Any data that is not an ItemList yields an empty list.
        if (data instanceof ItemList) {
            Object koslar;
            ItemList kosular;
            Object item;
            ItemMap kosu;
            ItemList yarislar;

            for (int i = 0, l = ((ItemList)data).size(); i < l; i++) {
                koslar = ((ItemList)data).get(i);
                kosular = PrinerelDataUtils.getList("kosular", koslar);
                if (kosular != null) {
                    for (int j = 0, k = kosular.size(); j < k; j++) {
                        item = kosular.get(j);
                        if (item instanceof ItemMap) {
                            kosu = (ItemMap) item;
                            // The race map itself becomes the header row.
                            kosu.put("ItemViewType", "HEADER_0");
                            // Removing "yaris" leaves the header map without the nested entrant
                            // list; the removed value is then passed to getList with a null key to
                            // obtain the entrants.
                            yarislar = PrinerelDataUtils.getList(null, kosu.remove("yaris"));

                            newData.add(kosu);
                            // If the race has no entrant list, getList returns null and only the
                            // header row is added.
                            if (yarislar != null) {
                                // Entrants follow their header directly, giving the order header,
                                // entrants, next header, and so on.
                                newData.addAll(yarislar);
                            }
                        }
                    }
                }
            }
        }

        return newData;
    }

    /**
     * Holds the two title lines set in onBindHeaderViewHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView upperTitleView;
        public TextView lowerTitleView;

        public HeaderViewHolder(View view, TextView upperTitleView, TextView lowerTitleView) {
            super(view);
            this.upperTitleView = upperTitleView;
            this.lowerTitleView = lowerTitleView;
        }
    }

    /**
     * Holds the five entrant columns set in onBindViewHolder.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView noView;
        public TextView horseNameView;
        public TextView ageView;
        public TextView jockeyNameView;
        public TextView weightView;

        public RowViewHolder(View itemView, TextView noView, TextView horseNameView, TextView ageView, TextView jockeyName, TextView weightView) {
            super(itemView);
            this.noView = noView;
            this.horseNameView = horseNameView;
            this.ageView = ageView;
            this.jockeyNameView = jockeyName;
            this.weightView = weightView;
        }
    }
}
