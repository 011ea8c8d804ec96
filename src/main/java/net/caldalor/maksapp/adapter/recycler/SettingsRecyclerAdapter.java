/*
 * Builds settings rows from item maps. Header rows show the "Text" value, and toggle rows show
 * "Text", an optional "Headline" and a switch whose state comes from
 * SettingsDialogFragment.getToggleSettingValue. A row with a "ParentName" is a child setting, and
 * its switch is enabled only while the parent's value is on. Each switch carries its item map as
 * its tag, and SwitchClickListener reads that tag back on click; without the tag, a click does
 * nothing. Only toggle rows get alternating backgrounds.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.fragment.dialog.SettingsDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SwitchTouchHandler;
import unnamed.ToggleSettingChangeListener;
import unnamed.ViewIds2;

/**
 * Lists toggle settings under section headers and reports switch clicks to the owning fragment.
 */
public class SettingsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Both type strings use the same holder and the same binding; they differ only in the layout
     * that is inflated.
     */
    public static final String MASTER_TOGGLE_SETTINGS_ITEM_VIEW_TYPE = "master_toggle_setting";
    public static final String TOGGLE_SETTINGS_ITEM_VIEW_TYPE="toggle_setting";

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;

        }
    }

    public static class ToggleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView headline;
        public Switch toggleSwitch;

        public ToggleViewHolder(View itemView, TextView title, TextView headline, Switch toggleSwitch) {
            super(itemView);
            this.title = title;
            this.headline = headline;
            this.toggleSwitch = toggleSwitch;
        }
    }

    public SettingsRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(MASTER_TOGGLE_SETTINGS_ITEM_VIEW_TYPE,TOGGLE_SETTINGS_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        final Object itemData = getItemData(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(PrinerelDataUtils.getString("Text",itemData));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String headerType) {
        // Every header type gets the same layout and holder, whatever headerType says.
        View child = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_settings, parent, false);
        TextView title = child.findViewById(ViewIds2.title);
        return new HeaderViewHolder(child, title);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // The class must match exactly, so header holders and any subclass of ToggleViewHolder do
        // not alternate.
        return viewHolderClass.equals(ToggleViewHolder.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Object itemData = getItemData(position);

        if (holder instanceof ToggleViewHolder) {
            ToggleViewHolder toggleViewHolder = (ToggleViewHolder) holder;


            toggleViewHolder.title.setText(PrinerelDataUtils.getString("Text",itemData));
            // The headline view may be missing from a row layout; in that case findViewById
            // returned null and the headline is skipped.
            if(toggleViewHolder.headline!=null){
                toggleViewHolder.headline.setText(PrinerelDataUtils.getString("Headline",itemData));
            }


            String name = PrinerelDataUtils.getString("Name", itemData);
            // The value is looked up by the setting's "Name" together with its item data.
            toggleViewHolder.toggleSwitch.setChecked(SettingsDialogFragment.getToggleSettingValue(name, itemData));
            // The item map travels with the switch so that SwitchClickListener can tell which
            // setting was clicked; if the tag is not an ItemMap, the click does nothing.
            toggleViewHolder.toggleSwitch.setTag(itemData);

            String parentName = PrinerelDataUtils.getString("ParentName", itemData);

            // A child setting can only be changed while its parent setting is on
            if (parentName != null) {
                // The parent is looked up by name alone, with no item data.
                boolean parentSettingValue = SettingsDialogFragment.getToggleSettingValue(parentName, null);
                // Enabled state follows the parent setting for child rows. Top-level rows are
                // always enabled, so a recycled holder does not keep a child's disabled state.
                toggleViewHolder.toggleSwitch.setEnabled(parentSettingValue);
            } else {
                toggleViewHolder.toggleSwitch.setEnabled(true);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View child = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Predefined view types keep the base holder; an unknown type string leaves child null and
        // also returns the base holder.
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)){
                case MASTER_TOGGLE_SETTINGS_ITEM_VIEW_TYPE:
                    child=layoutInflater.inflate(LayoutResIds.recycler_row_settings_master_toggle_setting, parent, false);
                    break;
                case TOGGLE_SETTINGS_ITEM_VIEW_TYPE:
                    child=layoutInflater.inflate(LayoutResIds.recycler_row_settings_toggle_setting, parent, false);
                    break;
            }
            if (child != null) {
                TextView title = child.findViewById(ViewIds2.title);
                TextView headline = child.findViewById(ViewIds2.headline);
                Switch toggleSwitch = child.findViewById(ViewIds2.toggleSwitch);


                // Each switch gets its own listener, created once per holder rather than per bind,
                // which works because the item is read from the tag at click time.
                toggleSwitch.setOnClickListener(new SwitchClickListener());
                viewHolder = new ToggleViewHolder(child, title, headline, toggleSwitch);
            }
        }
        return viewHolder;
    }

    /**
     * Handles clicks on a setting's switch: refreshes the list when a top-level setting changes
     * and forwards the new value to the fragment.
     */
    public class SwitchClickListener extends SwitchTouchHandler {

        /**
         * The event name, bundle and label are fixed and the same for every switch; the view
         * argument is not used.
         */
        @Override
        public String getEventName(View view) {
            return "SwitchTouch_Settings";
        }

        @Override
        public Bundle getEventBundle(View view) {
            Bundle analyticsBundle=new Bundle();
            analyticsBundle.putString("item_name","Select");
            analyticsBundle.putString("item_category","Settings");
            return analyticsBundle;
        }

        @Override
        public String getEventLabel(View view) {
            return "Select";
        }

        @Override
        public void onClick(View view) {
            // The base handler runs first, before the tag checks, so it sees every click,
            // including those with no item map.
            super.onClick(view);
            if (view.getTag() instanceof ItemMap && view instanceof Switch) {
                Object itemData = view.getTag();
                // A top-level change refreshes every row so that child switches rebind and pick up
                // their enabled state; a change to a child setting skips this.
                if (PrinerelDataUtils.getString("ParentName", itemData) == null) {
                    SettingsRecyclerAdapter.this.notifyDataSetChanged();
                }
                // The fragment is told only when it implements ToggleSettingChangeListener.
                // isChecked already reflects the new state, since a Switch toggles itself before
                // its click listener runs.
                if (SettingsRecyclerAdapter.this.getFragment() instanceof ToggleSettingChangeListener) {
                    ((ToggleSettingChangeListener) SettingsRecyclerAdapter.this.getFragment()).onToggleSettingChanged(itemData, ((Switch) view).isChecked());
                }

            }

        }
    }

}
