/*
 * Shows inbox rows, each with a time and a title, in a RecyclerView. onCreateViewHolder inflates
 * the same row layout for every non-predefined view type. onBindViewHolder fills that row from the
 * item's map using the key constants declared here.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class InboxRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public InboxRecyclerAdapter(Fragment fragment, Object... data) {
        super(fragment, data);
    }

    public static final String HOUR_KEY = "hour";
    public static final String CONTENT_TEXT_KEY = "contentText";
    public static final String CONTENT_TITLE_KEY = "contentTitle";
    public static final String SUB_TEXT_KEY = "subText";
    public static final String DEEP_LINK_KEY = "deeplink";
    /**
     * One shared formatter renders the "hour" value as a 24-hour "HH:mm" string in the Turkish
     * locale; format with a long treats the value as epoch milliseconds.
     */
    public static final SimpleDateFormat hourFormatter = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass) {
        return itemViewHolderClass.equals(RowViewHolder.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object object = getItemData(position);
        if (holder instanceof RowViewHolder) {
            RowViewHolder rowViewHolder = (RowViewHolder) holder;

            // Long.MIN_VALUE is taken to mean no hour, and in that case the hour text is not set
            // at all.
            long hour = PrinerelDataUtils.getLong(HOUR_KEY, object);
            if(hour != Long.MIN_VALUE) {
                rowViewHolder.hour.setText(hourFormatter.format(hour));
            }

            final String subTitle = PrinerelDataUtils.getString(CONTENT_TITLE_KEY, object);
            String title;
            // A non-empty contentTitle wins; otherwise contentText is used, and if that is also
            // missing the title is set to null. Example: contentTitle "" and contentText "Hi"
            // shows "Hi".
            if(subTitle != null && !subTitle.isEmpty()) {
                title = subTitle;
            } else {
                final String contentText = PrinerelDataUtils.getString(CONTENT_TEXT_KEY, object);
                title = contentText;
            }
            rowViewHolder.title.setText(title);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every type that is not predefined gets a RowViewHolder, so this adapter relies on one
        // data row layout.
        if(!isPreDefinedViewWithViewType(viewType)) {
            View row = inflater.inflate(LayoutResIds.recycler_row_inbox, parent, false);
            TextView hour = row.findViewById(ViewIds2.hour);
            TextView title = row.findViewById(ViewIds2.title);
            holder = new RowViewHolder(row, hour, title);
        }

        return holder;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView hour, title;

        public RowViewHolder(@NonNull View itemView, TextView hour, TextView title) {
            super(itemView);
            this.hour = hour;
            this.title = title;
        }
    }
}
