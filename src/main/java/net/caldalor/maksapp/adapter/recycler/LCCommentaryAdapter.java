/*
 * Shows live commentary entries in a RecyclerView, one row per map in the incoming list.
 * processData passes a non-empty ItemList through unchanged. onBindViewHolder fills each row with
 * a minute or status label, HTML action text with tappable links, and an icon chosen by the action
 * code. getUnknownSectionCompareKey hands the base class the key "id".
 */
package net.caldalor.maksapp.adapter.recycler;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ResourceHelper;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class LCCommentaryAdapter extends PrinerelRecyclerAdapter {

    public LCCommentaryAdapter(Fragment fragment, Object... data) {
        super(fragment, data);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }

    @Override
    public ItemList processData(Object originalData, SectionConfig baseConfig, boolean append, Object... postProcessParams) {
        // Returns the input list itself, not a copy, whatever append says; a non-list or empty
        // list yields null.
        if(originalData instanceof ItemList) {
            ItemList itemList = (ItemList) originalData;
            if(!itemList.isEmpty()) {
                return itemList;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if(holder instanceof CommentaryViewHolder) {

            Object object = getItemData(position);

            CommentaryViewHolder commentaryViewHolder = (CommentaryViewHolder) holder;

            String action = PrinerelDataUtils.getString("action", object);
            String minuteOrStatus;

            // A non-empty "action" code takes the label's place; otherwise "minute" is shown.
            // Example: action "" and minute "45" shows "45".
            if(action == null || action.isEmpty()) {
                minuteOrStatus = PrinerelDataUtils.getString("minute", object);
            } else {
                minuteOrStatus = action;
            }

            commentaryViewHolder.minuteOrStatus.setText(minuteOrStatus);
            String actionTextSource = PrinerelDataUtils.getString("actiontext", object);
            // A missing "actiontext" becomes an empty string so fromHtml always gets text; legacy
            // mode separates block elements with blank lines.
            Spanned actionText = Html.fromHtml(actionTextSource == null ? "" : actionTextSource, Html.FROM_HTML_MODE_LEGACY);

            commentaryViewHolder.actionText.setText(actionText);
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            commentaryViewHolder.actionText.setMovementMethod(LinkMovementMethod.getInstance());

            Drawable actionThumb;

            int actionThumbId;

            // A null action is mapped to "" so the string switch does not throw on null; only five
            // codes have icons.
            switch (action == null ? "" : action) {
                case "GL":{
                    actionThumbId = DrawableResources.ic_live_commentary_event_ball;
                    break;
                }
                case "KK":{
                    actionThumbId = DrawableResources.ic_live_commentary_event_red_card;
                    break;
                }
                case "OD":{
                    actionThumbId = DrawableResources.ic_live_commentary_event_in_out;
                    break;
                }
                case "MS":{
                    actionThumbId = DrawableResources.ic_live_commentary_event_whistle_4;
                    break;
                }
                case "SK":{
                    actionThumbId = DrawableResources.ic_live_commentary_event_yellow_card;
                    break;
                }
                default: {
                    // Integer.MIN_VALUE serves as the no-icon marker that the check below tests
                    // for.
                    actionThumbId = Integer.MIN_VALUE;
                }
            }

            if(actionThumbId != Integer.MIN_VALUE) {
                actionThumb = ResourceHelper.getInstance().getDrawable(actionThumbId, null);
            } else {
                actionThumb = null;
            }

            // Setting null for codes without an icon clears any icon left from the row this holder
            // showed before.
            commentaryViewHolder.actionThumb.setImageDrawable(actionThumb);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(!isPreDefinedViewWithViewType(viewType)) {
            // All non-predefined view types share this one commentary row layout.
            View signNewsView = inflater.inflate(LayoutResIds.recycler_row_lc_commentary, parent, false);
            TextView minuteOrStatus = signNewsView.findViewById(ViewIds2.minuteOrStatus);
            ImageView actionThumb = signNewsView.findViewById(ViewIds2.actionThumb);
            TextView actionText = signNewsView.findViewById(ViewIds2.action);

            holder = new CommentaryViewHolder(signNewsView, minuteOrStatus, actionThumb, actionText);
        }

        return holder;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class CommentaryViewHolder extends RecyclerView.ViewHolder {

        public TextView minuteOrStatus;
        public ImageView actionThumb;
        public TextView actionText;

        public CommentaryViewHolder(View itemView, TextView minuteOrStatus, ImageView actionThumb, TextView actionText) {
            super(itemView);
            this.minuteOrStatus = minuteOrStatus;
            this.actionThumb = actionThumb;
            this.actionText = actionText;
        }
    }
}
