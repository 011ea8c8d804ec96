/*
 * Lists today's TV broadcasts below a premium ad row, using two ordered sections that are filled
 * separately through setTodayOnTvPremiumBannerData and setTodayOnTvData. processData turns each
 * section's raw values into items tagged with an "ItemViewType" string, and onCreateViewHolder
 * maps the numeric view type back to that string to pick a layout. Broadcast rows show the hour,
 * the name and a channel logo, plus a reminder switch whose state is read from and written to
 * TodayOnTvReminderManager. Under the tab-layout parent fragment checked in several methods, the
 * header and row layouts and the row background colours switch to an alternate set.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;
import net.caldalor.maksapp.fragment.front.tablayout.Euro2024TabLayoutFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ItemWrapper;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.SwitchTouchHandler;
import unnamed.TodayOnTvReminderManager;
import unnamed.ViewIds2;

public class TodayOnTvRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

    /**
     * Section keys passed to setData and matched in processData. Their order on screen comes from
     * getOrderedSections, where the banner section comes first.
     */
    public static final int SECTION_TODAY_ON_TV_PREMIUM_BANNER = 0;
    public static final int SECTION_TODAY_ON_TV = 1;
    /**
     * View type strings that processData writes into items and that onCreateViewHolder switches
     * on. The broadcast value must equal the one written into each broadcast item.
     */
    private static final String TODAY_ON_TV_ITEM_VIEW_TYPE = "today_on_tv";
    private static final String TODAY_ON_TV_PREMIUM_BANNER_ITEM_VIEW_TYPE = "TodayOnTvPremiumBanner";
    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

    public TodayOnTvRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);

    }

    @Override
    public String getGoogleMobileAdsPremiumAdContextName() {
        return "tvdebugun";
    }

    @Override
    public List<String> getItemViewTypes() {
        // Only the returned list is used. Its entries are the ad row type followed by the
        // broadcast row type, the same strings processData writes.
        super.getItemViewTypes();
        return Arrays.asList("GoogleMobileAdsPremiumAd",
                TODAY_ON_TV_ITEM_VIEW_TYPE);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> targetClass) {
        return (targetClass.equals(RowViewHolder.class)); //başka sınıfların satırlarında arkaplan renkleri alternate olmayacak
    }

    @Override
    public int firstAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> targetClass, int order) {

        int firstAlternatingBackgroundColor = super.firstAlternatingBackgroundColor(targetClass, order);

        // Under that parent fragment, broadcast rows swap the first base colour for the alternate
        // event colour. Other holder classes keep the base value.
        if (isUnderParentFragment(Euro2024TabLayoutFragment.class)) {
            if (targetClass.equals(RowViewHolder.class))
                firstAlternatingBackgroundColor = ColorResources.recycler_row_euro_2024_bg_alternate_color;
        }

        return firstAlternatingBackgroundColor;
    }

    @Override
    public int secondAlternatingBackgroundColor(Class<? extends RecyclerView.ViewHolder> targetClass, int order) {

        int secondAlternatingBackgroundColor = super.secondAlternatingBackgroundColor(targetClass, order);

        // Same rule as the first colour, here using the plain event background colour.
        if (isUnderParentFragment(Euro2024TabLayoutFragment.class)) {
            if (targetClass.equals(RowViewHolder.class))
                secondAlternatingBackgroundColor = ColorResources.recycler_row_euro_2024_bg_color;
        }

        return secondAlternatingBackgroundColor;
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Banner items are never compared. Broadcast items are compared by their "id" key.
        return Arrays.asList(new SectionConfig.SectionConfigBuilder(SECTION_TODAY_ON_TV_PREMIUM_BANNER).setCompareEnabled(false).build(),
                new SectionConfig.SectionConfigBuilder(SECTION_TODAY_ON_TV).setCompareEnabled(true).setCompareKey("id").build());
    }
    @Override
    public ItemList processData(Object values, SectionConfig sectionConfig, boolean append, Object... params) {

        // Null values give null for both sections.
        if (values != null) {
            int currentSection = sectionConfig.getKey();
            // Apart from the null check, the banner section ignores its values. It always returns
            // a single synthetic item typed "GoogleMobileAdsPremiumAd".
            if (currentSection == SECTION_TODAY_ON_TV_PREMIUM_BANNER) {
                ItemMap googleMobileAdsPremiumAdUsageItem = new ItemMap();
                googleMobileAdsPremiumAdUsageItem.put("ItemViewType",
                        "GoogleMobileAdsPremiumAd");
                ItemList googleMobileAdsPremiumAdList = new ItemList();
                googleMobileAdsPremiumAdList.add(googleMobileAdsPremiumAdUsageItem);
                return googleMobileAdsPremiumAdList;
            } else if (currentSection == SECTION_TODAY_ON_TV) {
                // Reads the top-level list with a null key and skips null entries. Each remaining
                // entry is cast to ItemMap and tagged in place, so the caller's items are changed.
                ArrayList values2 = PrinerelDataUtils.getList(null, values);
                if (values2 != null) {
                    ItemList todayOnTvList = new ItemList();
                    for (Object todayOnTvItem : values2) {
                        if (todayOnTvItem != null) {
                            ((ItemMap)todayOnTvItem).put("ItemViewType", TODAY_ON_TV_ITEM_VIEW_TYPE);
                            todayOnTvList.add(todayOnTvItem);
                        }
                    }
                    // The header item is inserted at index 0 after the loop. For example, three
                    // broadcasts give four items with the header at position 0, and an empty list
                    // still yields the header alone.
                    Map headerUsageMap = new HashMap();
                    headerUsageMap.put("ItemViewType", "HEADER_0");

                    todayOnTvList.add(0, ItemWrapper.wrap(ItemMap.from(headerUsageMap)));

                    return todayOnTvList;
                }
            }
        }

        // Reached for an unknown section key or when no list can be read from the values.
        return null;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView hour;
        public TextView title;
        public ImageView channelLogo;
        public SwitchCompat toggleSwitch;

        public RowViewHolder(@NonNull View itemView, TextView hour, TextView title, ImageView channelLogo, SwitchCompat toggleSwitch) {
            super(itemView);
            this.hour = hour;
            this.title = title;
            this.channelLogo = channelLogo;
            this.toggleSwitch = toggleSwitch;

        }
    }

    /**
     * Analytics for the reminder switch. The label, event name and category are fixed strings, the
     * same for every row.
     */
    public class TodayOnTvToggleSwitchListener extends SwitchTouchHandler {
        @Override
        public String getEventLabel(View view) {
            return "Select";
        }

        @Override
        public String getEventName(View view) {
            return "SwitchTouch_TodayOnTV";
        }

        @Override
        public Bundle getEventBundle(View view) {
            Bundle contentBundle = new Bundle();
            contentBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Select");
            contentBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "TodayOnTV");
            return contentBundle;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The nested checks skip the click silently when the view is null, when the tag is not
            // an Integer, or when the view is not a SwitchCompat. isChecked already holds the new
            // state at this point.
            if (v != null) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int elementPosition = (int) tag;
                    if (v instanceof SwitchCompat) {
                        SwitchCompat switchCompat = ((SwitchCompat) v);
                        Object item = getItemData(elementPosition);
                        TodayOnTvReminderManager.getInstance().setReminderEnabled(item, switchCompat.isChecked());
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup viewGroup, int viewType, String headerIdentifier) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        View view = null;

        // Only the parent fragment decides the header layout. viewType and headerIdentifier are
        // not used.
        view = inflater.inflate(isUnderParentFragment(Euro2024TabLayoutFragment.class) ?
                LayoutResIds.recycler_header_today_on_tv_euro_2024 : LayoutResIds.recycler_header_today_on_tv, viewGroup, false);

        return new HeaderViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);


        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());


        if (!isPreDefinedViewWithViewType(viewType)) {

            // A string matching neither case falls out of the switch, and the base holder is
            // returned.
            String viewTypeString = getItemViewTypeStringWithViewType(viewType);

            switch (viewTypeString) {
                case TODAY_ON_TV_ITEM_VIEW_TYPE: {
                    View view = inflater.inflate(
                            (isUnderParentFragment(Euro2024TabLayoutFragment.class) ? LayoutResIds.recycler_row_today_on_tv_euro_2024 : LayoutResIds.recycler_row_today_on_tv_2), viewGroup, false);
                    TextView hour = view.findViewById(ViewIds2.hour);
                    TextView title = view.findViewById(ViewIds2.title);
                    ImageView channelLogo = view.findViewById(ViewIds2.channelLogo);
                    SwitchCompat toggleSwitch = view.findViewById(ViewIds2.toggleSwitch);
                    // Each created holder gets its own listener. The listener finds its item only
                    // through the tag set at bind time, so reusing the holder for another row
                    // keeps it correct.
                    toggleSwitch.setOnClickListener(new TodayOnTvToggleSwitchListener());
                    return new RowViewHolder(view, hour, title, channelLogo, toggleSwitch);
                }
                // The banner holder is built with the BET_BULLETIN placement and the fragment's
                // activity.
                case TODAY_ON_TV_PREMIUM_BANNER_ITEM_VIEW_TYPE: {
                    return PremiumBannerRowViewHolder.onCreate(inflater, viewGroup,
                            getFragmentActivity(),
                            PremiumBannerRowViewHolder.PremiumBannerPlacement.BET_BULLETIN);
                }
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object item = getItemData(position);

        // Banner holders are bound by the holder class's static binder. Broadcast rows are filled
        // in directly below.
        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(holder, item);
        } else
        if (holder instanceof RowViewHolder) {
            RowViewHolder rowHolder = (RowViewHolder) holder;

            String hour = PrinerelDataUtils.getString("hour", item);
            rowHolder.hour.setText(hour);

            String name = PrinerelDataUtils.getString("name", item);
            rowHolder.title.setText(name);

            // The logo and its content description are set only when the inflated layout has a
            // channelLogo view. A missing or empty image URL skips the load but still sets the
            // channel name as the description.
            if (rowHolder.channelLogo != null) {
                String channelLogoUrl = PrinerelDataUtils.getString("image", item);
                if (channelLogoUrl != null && !channelLogoUrl.isEmpty()) {
                    Glide.with(getContext()).load(channelLogoUrl).into(rowHolder.channelLogo);
                }
                String channel = PrinerelDataUtils.getString("channel", item);
                rowHolder.channelLogo.setContentDescription(channel);
            }

            // The switch state is read from the reminder manager on each bind, so a recycled
            // holder shows the stored reminder for its new item.
            boolean checked = TodayOnTvReminderManager.getInstance().isReminderEnabled(item);
            rowHolder.toggleSwitch.setChecked(checked);

            // TodayOnTvToggleSwitchListener.onClick reads this position back to look up the item.
            rowHolder.toggleSwitch.setTag(position);
        }
    }

    /**
     * Each setter replaces and refreshes only its own section, leaving the other section as it
     * was.
     */
    public void setTodayOnTvPremiumBannerData(Object premiumBannerData) {
        setData(premiumBannerData, SECTION_TODAY_ON_TV_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_TODAY_ON_TV_PREMIUM_BANNER);
    }

    public void setTodayOnTvData(Object data) {
        setData(data, SECTION_TODAY_ON_TV);
        notifyDataSetChangedForSection(SECTION_TODAY_ON_TV);
    }
}
