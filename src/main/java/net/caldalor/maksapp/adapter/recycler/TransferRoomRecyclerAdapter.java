/*
 * Shows a feed of transfer news as timed rows under a blinking header. processData accepts only a
 * non-empty ItemList, inserts a "HEADER_0" item at its front and returns it; any other input gives
 * null. Each row shows the time taken from the item's "date" and its "text" rendered as HTML. The
 * header's text fades in and out without end, and items of unknown sections compare by "id".
 */
package net.caldalor.maksapp.adapter.recycler;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class TransferRoomRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Both formats use the Turkish locale. readFormat parses the full timestamp, and hourFormat
     * keeps only hours and minutes, so a time part of 18:30:05 is shown as "18:30".
     */
    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));

    public TransferRoomRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }

    @Override
    public ItemList processData(Object values, SectionConfig sectionConfig, boolean append, Object... params) {

        if (values instanceof ItemList) {
            ItemList values2 = (ItemList) values;
            if (!values2.isEmpty()) {
                ItemMap headerUsageMap = new ItemMap();
                headerUsageMap.put("ItemViewType", "HEADER_0");
                // The header goes into the passed list itself, and that same list is returned, not
                // a copy.
                values2.add(0, headerUsageMap);
                return values2;
            }
        }
        return null;
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> targetClass) {
        return (targetClass.equals(RowViewHolder.class)); //başka sınıfların satırlarında arkaplan renkleri alternate olmayacak
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public HeaderViewHolder(@NonNull View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView hour;
        public TextView text;

        public RowViewHolder(@NonNull View itemView, TextView hour, TextView text) {
            super(itemView);
            this.hour = hour;
            this.text = text;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object item = getItemData(position);

        if (holder instanceof RowViewHolder) {
            RowViewHolder rowHolder = (RowViewHolder) holder;

            String date = PrinerelDataUtils.getString("date", item);
            // Stays as the shown value when the date cannot be parsed, because the ParseException
            // is caught and ignored.
            String hour = "??:??";
            try {
                Date dateObj = readFormat.parse(date);
                hour = hourFormat.format(dateObj);
            }
            catch (ParseException e) {
            }
            catch (Throwable e) {
                // clear the hour before passing unexpected errors on
                rowHolder.hour.setText(null);
                throw e;
            }
            rowHolder.hour.setText(hour);

            String text = PrinerelDataUtils.getString("text", item);

            // Legacy mode renders HTML markup such as bold tags as styled text instead of showing
            // it literally.
            Spanned formattedText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            rowHolder.text.setText(formattedText);
        }
    }


    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The null check stops a rebound header from restarting its blink. Only the first bind
            // of that text view starts the animation.
            if (headerViewHolder.textView.getAnimation() == null) {
                // Fades from full to 10 percent opacity over 400 ms and then reverses, repeating
                // forever, so one full blink takes 800 ms.
                Animation animGlobal = new AlphaAnimation(1.0f, 0.1f);
                animGlobal.setDuration(400);
                animGlobal.setInterpolator(new LinearInterpolator());
                animGlobal.setRepeatCount(Animation.INFINITE);
                animGlobal.setRepeatMode(Animation.REVERSE);

                headerViewHolder.textView.startAnimation(animGlobal);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup viewGroup, int viewType, String headerIdentifier) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        View view = null;

        // The header layout is fixed. viewType and headerIdentifier are not used.
        view = inflater.inflate(LayoutResIds.recycler_header_transfer_room, viewGroup, false);

        TextView textView = view.findViewById(ViewIds2.textView);

        return new HeaderViewHolder(view, textView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());


        // Every view type the base does not report as predefined gets the transfer row layout.
        if (!isPreDefinedViewWithViewType(viewType)) {

            View view = inflater.inflate(LayoutResIds.recycler_row_transfer_room, viewGroup, false);

            TextView hour = view.findViewById(ViewIds2.hour);
            TextView text = view.findViewById(ViewIds2.text);

            viewHolder = new RowViewHolder(view, hour, text);

        }
        return viewHolder;
    }
}
