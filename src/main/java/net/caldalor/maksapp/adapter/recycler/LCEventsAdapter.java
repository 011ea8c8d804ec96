/*
 * Lays out match events as a padded list of data rows, separator rows and empty rows in a
 * RecyclerView. processData rewrites the incoming list of maps, tagging each map as a data row and
 * wrapping it with separator and empty spacer rows. onCreateViewHolder picks one of three layouts
 * by that tag. When a data row is bound, its "team" value chooses which side gets the event text
 * and icon, and the other side is cleared. Text and icon come from an event definition looked up
 * by the row's "event" id in the live_commentary_events raw resource, with names filled in by
 * PlaceholderTextBuilder.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.graphics.drawable.Drawable;
import unnamed.ResourceIds;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.PlaceholderTextBuilder;
import unnamed.ResourceHelper;
import unnamed.ResourceManager;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class LCEventsAdapter extends PrinerelRecyclerAdapter {
    /**
     * Type strings stored under "ItemViewType" by processData and matched in onCreateViewHolder;
     * getItemViewTypes registers all three.
     */
    private static final String EMPTY_ITEM_VIEW_TYPE = "empty";
    private static final String SEPARATOR_ITEM_VIEW_TYPE = "seperator";
    private static final String DATA_ITEM_VIEW_TYPE = "data";

    public LCEventsAdapter(Fragment fragment, Object... data) {
        super(fragment, data);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(
                EMPTY_ITEM_VIEW_TYPE,
                SEPARATOR_ITEM_VIEW_TYPE,
                DATA_ITEM_VIEW_TYPE
        );
    }

    @Override
    public ItemList processData(Object originalData, SectionConfig baseConfig, boolean append, Object... postProcessParams) {
        // Anything other than a non-empty ItemList yields an empty list, not null.
        ItemList newData = new ItemList();
        if(originalData instanceof ItemList) {
            ItemList originalItems = (ItemList) originalData;
            if(!originalItems.isEmpty()) {
                // Example: [A, B] becomes empty, A, separator, B, separator, empty. Entries that
                // are not maps are dropped; if the entry at index 0 or at the last index is one of
                // them, the leading or trailing empty row is also missing.
                for (int i = 0; i < originalItems.size(); i++) {
                    Object item = originalItems.get(i);
                    if(item instanceof ItemMap) {
                        ItemMap itemMap = (ItemMap) item;
                        if(i == 0) {
                            newData.add(getEmptyItemViewType());
                        }
                        // The incoming map is tagged in place and reused, so the caller's list
                        // also sees the new "ItemViewType" entry.
                        itemMap.put("ItemViewType", DATA_ITEM_VIEW_TYPE);
                        newData.add(itemMap);
                        newData.add(getSeparatorItemViewType());
                        if(i == originalItems.size() - 1) {
                            newData.add(getEmptyItemViewType());
                        }
                    }
                }
            }
        }
        return newData;
    }

    /**
     * Builds a fresh spacer map on each call, so no two spacer rows share one instance.
     */
    private ItemMap getEmptyItemViewType() {
        ItemMap emptyItem = new ItemMap();
        emptyItem.put("ItemViewType", EMPTY_ITEM_VIEW_TYPE);

        return emptyItem;
    }

    /**
     * Builds a fresh separator map on each call, as getEmptyItemViewType does for spacers.
     */
    private ItemMap getSeparatorItemViewType() {
        ItemMap separatorItem = new ItemMap();
        separatorItem.put("ItemViewType", SEPARATOR_ITEM_VIEW_TYPE);

        return separatorItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Positions the base class treats as predefined are left to it.
        if(!isPreDefinedViewWithViewPosition(position)) {
            if (holder instanceof DataViewHolder) {

                Object data = getItemData(position);

                DataViewHolder eventViewHolder = (DataViewHolder) holder;
                // The row's "minute" value is shown with an apostrophe appended; for example "23"
                // becomes "23'".
                eventViewHolder.eventMinute.setText(PrinerelDataUtils.getString("minute", data) + "'");

                // For team "1" or "2", one side is filled and the other cleared, so a recycled
                // holder does not keep an earlier row's event on the wrong side.
                final TextView textToFill, textToClear;
                final ImageView eventThumbToFill, eventThumbToClear;

                // A missing "team" value, or any other value than "1" or "2", leaves both sides
                // untouched.
                switch (String.valueOf(PrinerelDataUtils.getString("team", data))) {
                    case "1":
                        textToFill = eventViewHolder.team1Event;
                        textToClear = eventViewHolder.team2Event;

                        eventThumbToFill = eventViewHolder.team1EventThumb;
                        eventThumbToClear = eventViewHolder.team2EventThumb;
                        break;
                    case "2":
                        textToFill = eventViewHolder.team2Event;
                        textToClear = eventViewHolder.team1Event;

                        eventThumbToFill = eventViewHolder.team2EventThumb;
                        eventThumbToClear = eventViewHolder.team1EventThumb;
                        break;
                    default:
                        textToFill = null;
                        textToClear = null;

                        eventThumbToFill = null;
                        eventThumbToClear = null;
                        break;
                }

                if (textToFill != null) {
                    Spannable spannableEventText = getEventText(data);
                    // Text is set only when an event definition was found for the row's "event"
                    // id.
                    if (spannableEventText != null) {
                        textToFill.setText(spannableEventText);
                    }
                }

                if (textToClear != null) {
                    textToClear.setText(null);
                }

                if (eventThumbToFill != null) {
                    // The icon is looked up by the resource name stored under "Thumb" in the event
                    // definition.
                    Drawable eventThumbToFillIconDrawable = ResourceHelper.getInstance().getDrawable(getEventThumbDrawableResName(data));
                    eventThumbToFill.setImageDrawable(eventThumbToFillIconDrawable);
                }

                if (eventThumbToClear != null) {
                    eventThumbToClear.setImageDrawable(null);
                }

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(!isPreDefinedViewWithViewType(viewType)) {

            // Type strings not matched here fall to default and keep the base holder.
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case EMPTY_ITEM_VIEW_TYPE: {
                    View containerView = inflater.inflate(LayoutResIds.recycler_row_lc_event_empty, parent, false);
                    holder = new EmptyViewHolder(containerView);
                    break;
                }
                case SEPARATOR_ITEM_VIEW_TYPE: {
                    View containerView = inflater.inflate(LayoutResIds.recycler_row_lc_event_separator, parent, false);
                    holder = new SeparatorViewHolder(containerView);
                    break;
                }
                case DATA_ITEM_VIEW_TYPE: {
                    View containerView = inflater.inflate(LayoutResIds.recycler_row_lc_event_data, parent, false);
                    TextView team1Event = containerView.findViewById(ViewIds2.team1Event);
                    ImageView team1EventThumb = containerView.findViewById(ViewIds2.team1EventThumb);

                    TextView eventMinute = containerView.findViewById(ViewIds2.eventMinute);

                    ImageView team2EventThumb = containerView.findViewById(ViewIds2.team2EventThumb);
                    TextView team2Event = containerView.findViewById(ViewIds2.team2Event);

                    holder = new DataViewHolder(containerView, team1Event, team1EventThumb, eventMinute, team2EventThumb, team2Event);
                    break;
                }
                default:
                    break;
            }
        }

        return holder;
    }

    @Nullable
    private Spannable getEventText(@NonNull Object data) {
        // Returns null when no event definition is found; otherwise the definition's "Text"
        // template is handed to PlaceholderTextBuilder along with the row's map and the token
        // table below.
        ItemMap eventData = getEventData(data);

        if (eventData != null) {
            // Pairs each placeholder token with the key in the row's data that holds the matching
            // name, for example "%%_PLAYER_NAME_IN_%%" with "playerNameIn".
            HashMap<String, String> nestedPlaceholderKeyPairs = new HashMap<>();
            String eventText = PrinerelDataUtils.getString("Text", eventData);


            nestedPlaceholderKeyPairs.put("%%_PLAYER_NAME_%%", "playerName");
            nestedPlaceholderKeyPairs.put("%%_PLAYER_NAME_OUT_%%", "playerNameOut");
            nestedPlaceholderKeyPairs.put("%%_PLAYER_NAME_IN_%%", "playerNameIn");
            nestedPlaceholderKeyPairs.put("%%_PLAYER_NAME_FROM_%%", "playerNameFrom");
            nestedPlaceholderKeyPairs.put("%%_PLAYER_NAME_TO_%%", "playerNameTo");

            // data is cast to ItemMap here, so only map rows may reach this method.
            PlaceholderTextBuilder placeholderTextBuilder = new PlaceholderTextBuilder(getContext(), eventText, (ItemMap) data, nestedPlaceholderKeyPairs, null);
            return placeholderTextBuilder.build();
        }
        return null;
    }

    @Nullable
    private String getEventThumbDrawableResName(@NonNull Object data) {
        ItemMap eventData = getEventData(data);

        if (eventData != null) {
            return PrinerelDataUtils.getString("Thumb", eventData);
        }
        return null;
    }

    @Nullable
    private String getEventThumbDrawableResTint(@NonNull Object data) {
        ItemMap eventData = getEventData(data);

        if (eventData != null) {
            return PrinerelDataUtils.getString("ThumbTintColor", eventData);
        }
        return null;
    }


    @Nullable
    private ItemMap getEventData(@NonNull Object data )
    {
        // With no "event" value, null is returned without touching the resource; otherwise each
        // call fetches the live_commentary_events raw resource from ResourceManager and picks the
        // entry keyed by that id.
        String eventId = PrinerelDataUtils.getString("event", data);
        if (eventId != null) {
            ItemMap liveEventData = (ItemMap) ResourceManager.getInstance().getRawResourceObject(ResourceIds.live_commentary_events);
            return PrinerelDataUtils.getMap(eventId, liveEventData);
        }
        return null;
    }

    /**
     * Spacer row placed before the first and after the last event; it has no views to bind.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row added after every data row; nothing is bound to it.
     */
    public static class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the two team sides and the central minute; onBindViewHolder fills one side and clears
     * the other.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        public TextView team1Event;
        public ImageView team1EventThumb;

        public TextView eventMinute;

        public ImageView team2EventThumb;
        public TextView team2Event;

        public DataViewHolder(@NonNull View itemView, TextView team1Event, ImageView team1EventThumb, TextView eventMinute, ImageView team2EventThumb, TextView team2Event) {
            super(itemView);
            this.team1Event = team1Event;
            this.team1EventThumb = team1EventThumb;
            this.eventMinute = eventMinute;
            this.team2EventThumb = team2EventThumb;
            this.team2Event = team2Event;
        }
    }
}
