/*
 * Turns a content map into one flat list of row maps and renders it as a staging-domain settings
 * screen. processData emits these rows in order: an install/user id header, a plain header, the
 * entries of "domains", a second header, a switch row, and then groups of feeds whose authority
 * key is not the staging one. Each row's "ItemViewType" string is registered with the base adapter
 * through getItemViewTypes and getHeaderViewTypes. The create methods turn the int view type back
 * into that string to pick a layout and holder class. Binding reads the selected domain and
 * per-domain overrides from JSON strings in SettingsStore, and the switch row writes its state
 * back to SettingsStore.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.ClipData;
import unnamed.ResourceIds;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.ItemList;
import unnamed.RequestManager;
import unnamed.ItemMap;
import unnamed.ColorResources;
import unnamed.SettingsStore;
import unnamed.PrinerelDataUtils;
import unnamed.DialogShower;
import unnamed.PrinerelSettings;
import unnamed.SectionConfig;
import unnamed.JsonUtils;
import androidx.core.content.ContextCompat;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.DrawableResources;
import unnamed.InstallIdProvider;
import unnamed.ViewIds2;

/**
 * Typed on the plain RecyclerView.ViewHolder because it creates seven unrelated holder classes,
 * which the bind methods tell apart with instanceof checks.
 */
public class StagingDomainsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * These strings go under "ItemViewType" in each row map and must match the switch cases in
     * onCreateHeaderViewHolder and the equals checks in onCreateViewHolder.
     */
    private static final String HEADER_2_VIEW_TYPE = "HEADER_2";
    private static final String HEADER_3_VIEW_TYPE = "HEADER_3";
    private static final String DOMAIN_ROW_ITEM_VIEW_TYPE = "DomainRow";
    private static final String EXCLUDED_FEEDS_SWITCH_ITEM_VIEW_TYPE = "ExcludedFeedsSwitch";
    private static final String EXCLUDED_FEED_ITEM_VIEW_TYPE = "ExcludedFeed";
    /**
     * Only domain rows built from excludedGroupOverrides get this key. Its presence makes
     * onBindViewHolder check the row against the stored override for that domain instead of the
     * global staging selection.
     */
    private static final String EXCLUDED_GROUP_DOMAIN_KEY = "excludedGroupDomain";

    /**
     * Fragment and args go straight to the base adapter; this class keeps no state of its own.
     */
    public StagingDomainsRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    /**
     * Returns an empty list when the input is not an ItemMap. append and args are not read here.
     */
    @Override
    public ItemList processData(Object jsonObject, SectionConfig sectionConfig, boolean append, Object... args) {

        ItemList itemList = new ItemList();

        if (jsonObject instanceof ItemMap) {

            ItemMap content = (ItemMap) jsonObject;

            // The HEADER_0 row carries the install id and the "uId" value, which
            // onBindHeaderViewHolder shows and makes copyable.
            ItemMap item0 = new ItemMap();
            item0.put("ItemViewType", "HEADER_0");
            item0.put("installId", InstallIdProvider.getInstance().getInstallId());
            item0.put("uId", PrinerelDataUtils.getString("uId", content));
            itemList.add(item0);

            ItemMap item1 = new ItemMap();
            item1.put("ItemViewType", "HEADER_1");
            itemList.add(item1);

            // A missing "domains" list only removes the domain rows; the headers and the switch
            // row are still added around it.
            ItemList domains = PrinerelDataUtils.getList("domains", content);

            if (domains != null) {
                // Entries are added as they are, without an ItemViewType set here. In
                // onCreateViewHolder, any non-header type that is neither the switch nor an
                // excluded feed gets the domain-row layout.
                itemList.addAll(domains);
            }

            ItemMap item2 = new ItemMap();
            item2.put("ItemViewType", HEADER_2_VIEW_TYPE);
            itemList.add(item2);

            ItemMap switchItem = new ItemMap();
            switchItem.put("ItemViewType", EXCLUDED_FEEDS_SWITCH_ITEM_VIEW_TYPE);
            itemList.add(switchItem);

            itemList.addAll(buildExcludedFeedItems(content));
        }

        return itemList;

    }

    // Feeds whose authority differs from the staging authority, grouped by domain and preceded by the group's domain rows.
    private ItemList buildExcludedFeedItems(ItemMap contentData) {

        // Stays empty when RequestManager, PrinerelSettings, the scheme map or the static feed API
        // map is null, so processData then ends with the switch row.
        ItemList combinedItemList = new ItemList();

        RequestManager requestManager = RequestManager.getInstance();

        if (requestManager != null) {

            PrinerelSettings prinerelSettings = PrinerelSettings.getInstance();

            if (prinerelSettings != null) {

                String authorityKeyStaging = prinerelSettings.getStagingAuthorityKey();

                ItemMap schemeMap = requestManager.getSchemeMap();
                ItemMap staticFeedApisMap = requestManager.getStaticFeedApis();

                if (schemeMap != null && staticFeedApisMap != null) {

                    // When api_page_map is null, every feed's "page" is null, and onBindViewHolder
                    // hides the page text for those rows.
                    ItemMap apiPageMap = (ItemMap) ResourceManager.getInstance().getRawResourceObject(ResourceIds.api_page_map);

                    // Copying into a TreeMap walks API keys in sorted order, so feeds within each
                    // domain group come out sorted by API name.
                    TreeMap<String, Object> sortedStaticFeedApisMap = new TreeMap<>(staticFeedApisMap);

                    // Keyed by the resolved domain, so groups are emitted in sorted domain order;
                    // computeIfAbsent creates a group's list the first time its domain is seen.
                    TreeMap<String, ItemList> excludedFeedMap = new TreeMap<>();

                    for (String apiKey : sortedStaticFeedApisMap.keySet()) {

                        Object apiData = sortedStaticFeedApisMap.get(apiKey);

                        String authorityKey = PrinerelDataUtils.getString("authorityKey", apiData);

                        // Feeds with no authority key are skipped, as are feeds on the staging
                        // authority. If the staging key is null, equals is always false, so every
                        // feed that has an authority key passes.
                        if (authorityKey != null && !authorityKey.equals(authorityKeyStaging)) {

                            // domain is the schemeMap value for the authority key, the same lookup
                            // buildFullApiUrl uses for its authority part. A feed is dropped when
                            // that lookup fails or when its scheme cannot be resolved.
                            String domain = PrinerelDataUtils.getString(authorityKey, schemeMap);
                            String fullUrl = buildFullApiUrl(apiData, authorityKey, schemeMap);

                            if (domain != null && fullUrl != null) {
                                ItemMap itemMap = new ItemMap();
                                itemMap.put("ItemViewType", EXCLUDED_FEED_ITEM_VIEW_TYPE);
                                itemMap.put("apiName", apiKey);
                                itemMap.put("url", fullUrl);
                                itemMap.put("page", apiPageMap != null ? PrinerelDataUtils.getString(apiKey, apiPageMap) : null);
                                // Feeds whose authority keys resolve to the same domain string
                                // share one group, even if their authority keys differ.
                                ItemList itemList = excludedFeedMap.computeIfAbsent(domain, k -> new ItemList());
                                itemList.add(itemMap);
                            }

                        }

                    }

                    // Overrides come from the content map and are keyed by domain. Each value is a
                    // list whose entries become selectable domain rows under that domain's header.
                    ItemMap excludedGroupOverrides = PrinerelDataUtils.getMap("excludedGroupOverrides", contentData);

                    for (String domain : excludedFeedMap.keySet()) {

                        ItemMap item3 = new ItemMap();
                        item3.put("ItemViewType", HEADER_3_VIEW_TYPE);
                        item3.put("domain", domain);
                        combinedItemList.add(item3);

                        // Headers are only emitted for domains that have at least one excluded
                        // feed, so override lists for any other domain never reach the list.
                        ArrayList<Object> excludedGroups = excludedGroupOverrides != null ? PrinerelDataUtils.getList(domain, excludedGroupOverrides) : null;

                        if (excludedGroups != null) {
                            for (Object object : excludedGroups) {
                                ItemMap itemMap = new ItemMap();
                                itemMap.copyFrom(object);
                                // The type and group domain are set after copyFrom, so they take
                                // effect even if the override entry holds keys with the same
                                // names.
                                itemMap.put("ItemViewType", DOMAIN_ROW_ITEM_VIEW_TYPE);
                                itemMap.put(EXCLUDED_GROUP_DOMAIN_KEY, domain);
                                combinedItemList.add(itemMap);
                            }
                        }

                        // Within each group, the override domain rows come first, followed by that
                        // domain's feed rows.
                        combinedItemList.addAll(excludedFeedMap.get(domain));

                    }

                }

            }

        }

        return combinedItemList;
    }

    private String buildFullApiUrl(Object apiData, String authorityKey, ItemMap schemeMap) {
        String scheme = PrinerelDataUtils.getString(PrinerelDataUtils.getString("schemeKey", apiData), schemeMap);
        String authority = PrinerelDataUtils.getString(authorityKey, schemeMap);
        if (scheme != null && authority != null) {
            StringBuilder fullUrlBuilder = new StringBuilder(scheme).append("://").append(authority);
            ArrayList<Object> paths = PrinerelDataUtils.getList("paths", apiData);
            if (paths != null) {
                for (Object path : paths) {
                    fullUrlBuilder.append("/").append(path);
                }
            }
            return fullUrlBuilder.toString();
        }
        return null;
    }

    /**
     * Header types are registered separately in getHeaderViewTypes; these three are the row types
     * onCreateViewHolder builds.
     */
    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList(
                DOMAIN_ROW_ITEM_VIEW_TYPE,
                EXCLUDED_FEEDS_SWITCH_ITEM_VIEW_TYPE,
                EXCLUDED_FEED_ITEM_VIEW_TYPE
        );
    }

    /**
     * Appends HEADER_2 and HEADER_3 to a copy of the base list, so the base list itself is never
     * modified.
     */
    @Override
    public List<String> getHeaderViewTypes() {
        List<String> headerViewTypes = new ArrayList<>(super.getHeaderViewTypes());
        headerViewTypes.add(HEADER_2_VIEW_TYPE);
        headerViewTypes.add(HEADER_3_VIEW_TYPE);
        return headerViewTypes;
    }

    /**
     * Only excluded-feed rows get alternating backgrounds; domain and switch rows keep their own
     * styling.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewHolderClass) {
        return itemViewHolderClass == ExcludedFeedViewHolder.class;
    }

    /**
     * For predefined view types the base holder is returned unchanged. For all other types, the
     * type string picks one of three layouts.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        if (!isPreDefinedViewWithViewType(viewType)) {

            final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

            String itemViewType = getItemViewTypeStringWithViewType(viewType);

            if (EXCLUDED_FEEDS_SWITCH_ITEM_VIEW_TYPE.equals(itemViewType)) {

                View view = layoutInflater.inflate(LayoutResIds.recycler_row_excluded_feeds_switch_staging_domains, viewGroup, false);

                Switch excludeCrossDomainFeedsSwitch = view.findViewById(ViewIds2.excludeCrossDomainFeedsSwitch);

                viewHolder = new ExcludedFeedsSwitchViewHolder(view, excludeCrossDomainFeedsSwitch);

            } else if (EXCLUDED_FEED_ITEM_VIEW_TYPE.equals(itemViewType)) {

                View view = layoutInflater.inflate(LayoutResIds.recycler_row_excluded_feed_staging_domains, viewGroup, false);

                TextView apiNameText = view.findViewById(ViewIds2.apiName);
                TextView urlText = view.findViewById(ViewIds2.url);
                TextView page = view.findViewById(ViewIds2.page);

                viewHolder = new ExcludedFeedViewHolder(view, apiNameText, urlText, page);

            } else {

                // This is the fallback branch, so any type other than the switch or an excluded
                // feed (including the "domains" entries and override rows) becomes a
                // DomainRowViewHolder.
                View view = layoutInflater.inflate(LayoutResIds.recycler_row_staging_domains, viewGroup, false);

                TextView nameText = view.findViewById(ViewIds2.name);
                TextView domainText = view.findViewById(ViewIds2.domain);
                View selectedAccentView = view.findViewById(ViewIds2.selectedAccent);
                ImageView trailingIconView = view.findViewById(ViewIds2.trailingIcon);

                viewHolder = new DomainRowViewHolder(view, nameText, domainText, selectedAccentView, trailingIconView);

            }

        }

        return viewHolder;
    }

    /**
     * HEADER_0 breaks out to the shared return, while the other three cases return directly. A
     * predefined type not matched by any case keeps the holder from the base class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup viewGroup, int viewType, String itemViewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateHeaderViewHolder(viewGroup, viewType, itemViewType);

        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        if (isPreDefinedViewWithViewType(viewType)) {

            switch (getItemViewTypeStringWithViewType(viewType)) {

                case "HEADER_0":
                    View view0 = layoutInflater.inflate(LayoutResIds.recycler_header_0_staging_domains, viewGroup, false);
                    TextView installIdText = view0.findViewById(ViewIds2.installId);
                    TextView uIdText = view0.findViewById(ViewIds2.uId);
                    viewHolder = new HeaderViewHolder(view0, installIdText, uIdText);
                    break;

                case "HEADER_1":
                    View view1 = layoutInflater.inflate(LayoutResIds.recycler_header_1_staging_domains, viewGroup, false);
                    return new Header1ViewHolder(view1);

                case HEADER_2_VIEW_TYPE:
                    View view2 = layoutInflater.inflate(LayoutResIds.recycler_header_2_staging_domains, viewGroup, false);
                    return new Header2ViewHolder(view2);

                case HEADER_3_VIEW_TYPE:
                    View view3 = layoutInflater.inflate(LayoutResIds.recycler_header_3_staging_domains, viewGroup, false);
                    TextView domainText = view3.findViewById(ViewIds2.domain);
                    return new Header3ViewHolder(view3, domainText);

            }

        }

        return viewHolder;
    }

    /**
     * Only HEADER_0 and HEADER_3 carry data; Header1 and Header2 holders have only a layout and
     * need no binding.
     */
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindHeaderViewHolder(viewHolder, position);

        if (viewHolder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

            Object listItem = getItemData(position);

            Context context = viewHolder.itemView.getContext();

            String installId = PrinerelDataUtils.getString("installId", listItem);
            String uId = PrinerelDataUtils.getString("uId", listItem);

            headerViewHolder.installIdText.setText(installId);
            headerViewHolder.uIdText.setText(uId);

            // Each lambda captures the ids read at bind time, and a rebind replaces the listener,
            // so a recycled header copies its current row's values.
            headerViewHolder.installIdText.setOnClickListener(view -> copyToClipboard(context, "Install ID", installId));
            headerViewHolder.uIdText.setOnClickListener(view -> copyToClipboard(context, "User ID", uId));

        } else if (viewHolder instanceof Header3ViewHolder) {
            Header3ViewHolder header3ViewHolder = (Header3ViewHolder) viewHolder;
            header3ViewHolder.domainText.setText(PrinerelDataUtils.getString("domain", getItemData(position)));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        if (viewHolder instanceof DomainRowViewHolder) {

            DomainRowViewHolder domainRowViewHolder = (DomainRowViewHolder) viewHolder;

            Object listItem = getItemData(position);

            String name = PrinerelDataUtils.getString("name", listItem);
            String domain = PrinerelDataUtils.getString("host", listItem);
            String subdomain = PrinerelDataUtils.getString("subdomain", listItem);

            domainRowViewHolder.nameText.setText(name);
            domainRowViewHolder.hostText.setText(subdomain + "." + domain);

            String excludedGroupDomain = PrinerelDataUtils.getString(EXCLUDED_GROUP_DOMAIN_KEY, listItem);

            boolean isSelected;

            // A row counts as selected only when its host and subdomain are non-null and equal the
            // stored host and subdomain. No stored string means the row is not selected.
            if (excludedGroupDomain != null) {
                // The stored override string is a JSON map keyed by group domain; each value holds
                // the host and subdomain chosen for that domain.
                String excludedOverridesStr = SettingsStore.getInstance().getString("StagingDomainsFragment_excludedGroupOverrides", null);
                ItemMap excludedOverride = excludedOverridesStr != null ? PrinerelDataUtils.getMap(excludedGroupDomain, JsonUtils.parseOrNull(excludedOverridesStr)) : null;
                String dataDomain = PrinerelDataUtils.getString("host", excludedOverride);
                String dataSubdomain = PrinerelDataUtils.getString("subdomain", excludedOverride);
                isSelected = domain != null && domain.equals(dataDomain) && subdomain != null && subdomain.equals(dataSubdomain);
            } else {
                // The staging selection is a single JSON object with host and subdomain, shared by
                // all rows that have no group domain.
                String stagingDomainDataStr = SettingsStore.getInstance().getString("StagingDomainsFragment_stagingSelectedDomainData", null);
                Object stagingDomainData = stagingDomainDataStr != null ? JsonUtils.parseOrNull(stagingDomainDataStr) : null;
                String dataDomain = PrinerelDataUtils.getString("host", stagingDomainData);
                String dataSubdomain = PrinerelDataUtils.getString("subdomain", stagingDomainData);
                isSelected = domain != null && domain.equals(dataDomain) && subdomain != null && subdomain.equals(dataSubdomain);
            }

            // Both branches set the background, accent, icon and tint, so a recycled holder never
            // keeps a previous row's selected look.
            if (isSelected) {
                domainRowViewHolder.itemView.setBackgroundResource(ColorResources.staging_domain_row_selected_bg_color);
                domainRowViewHolder.selectedAccentView.setBackgroundResource(ColorResources.staging_domain_row_selected_accent_color);
                domainRowViewHolder.trailingIconView.setImageResource(DrawableResources.ic_staging_domains_check);
                domainRowViewHolder.trailingIconView.setColorFilter(ContextCompat.getColor(domainRowViewHolder.itemView.getContext(), ColorResources.staging_domain_row_selected_accent_color));
            } else {
                domainRowViewHolder.itemView.setBackground(null);
                domainRowViewHolder.selectedAccentView.setBackgroundResource(ColorResources.staging_domain_row_domain_text_color);
                domainRowViewHolder.trailingIconView.setImageResource(DrawableResources.ic_staging_domains_chevron_right);
                domainRowViewHolder.trailingIconView.setColorFilter(ContextCompat.getColor(domainRowViewHolder.itemView.getContext(), ColorResources.staging_domain_row_domain_text_color));
            }

        } else if (viewHolder instanceof ExcludedFeedsSwitchViewHolder) {
            ExcludedFeedsSwitchViewHolder excludedFeedsSwitchViewHolder = (ExcludedFeedsSwitchViewHolder) viewHolder;
            // The listener is cleared before setChecked so that restoring the saved state on a
            // recycled holder does not fire the old listener and write a value back.
            excludedFeedsSwitchViewHolder.excludeCrossDomainFeedsSwitch.setOnCheckedChangeListener(null);
            // When nothing has been saved yet, the switch shows as on.
            excludedFeedsSwitchViewHolder.excludeCrossDomainFeedsSwitch.setChecked(SettingsStore.getInstance().getBoolean("StagingDomainsFragment_excludeCrossDomainFeeds", Boolean.TRUE));
            excludedFeedsSwitchViewHolder.excludeCrossDomainFeedsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                    SettingsStore.getInstance().putBoolean("StagingDomainsFragment_excludeCrossDomainFeeds", isChecked, 0));
        } else if (viewHolder instanceof ExcludedFeedViewHolder) {
            ExcludedFeedViewHolder excludedFeedViewHolder = (ExcludedFeedViewHolder) viewHolder;
            Object feedData = getItemData(position);
            excludedFeedViewHolder.apiNameText.setText(PrinerelDataUtils.getString("apiName", feedData));
            excludedFeedViewHolder.urlText.setText(PrinerelDataUtils.getString("url", feedData));
            String page = PrinerelDataUtils.getString("page", feedData);
            // A null or empty page hides the view. Visibility is set in both branches because
            // holders are reused across feeds with and without a page.
            if (page != null && !page.isEmpty()) {
                excludedFeedViewHolder.pageText.setText(page);
                excludedFeedViewHolder.pageText.setVisibility(View.VISIBLE);
            } else {
                excludedFeedViewHolder.pageText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Copies the text under the given label, then opens a dialog titled with the label that shows
     * the text. The cast throws if the row's context is not a FragmentActivity.
     */
    private void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);

        NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
        builder.setNotificationIconDrawable(DrawableResources.ic_information).setTitleText(label).setMessageText(text + "\n\nCopied to clipboard.").setPositiveButtonText("OK");
        DialogShower.show((FragmentActivity) context, builder);
    }

    /**
     * Holder for HEADER_0; both text views get copy-to-clipboard click listeners when bound.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView installIdText;
        public TextView uIdText;

        public HeaderViewHolder(View itemView, TextView installIdText, TextView uIdText) {
            super(itemView);
            this.installIdText = installIdText;
            this.uIdText = uIdText;
        }
    }

    /**
     * Layout-only header with no bound fields.
     */
    public static class Header1ViewHolder extends RecyclerView.ViewHolder {
        public Header1ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Layout-only header placed between the domain rows and the switch row.
     */
    public static class Header2ViewHolder extends RecyclerView.ViewHolder {
        public Header2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Group title above each domain's override rows and excluded feeds.
     */
    public static class Header3ViewHolder extends RecyclerView.ViewHolder {
        public TextView domainText;

        public Header3ViewHolder(View itemView, TextView domainText) {
            super(itemView);
            this.domainText = domainText;
        }
    }

    /**
     * The accent view's background and the trailing icon's image and tint switch between a check
     * style and a chevron style depending on selection.
     */
    public static class DomainRowViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView hostText;
        public View selectedAccentView;
        public ImageView trailingIconView;

        public DomainRowViewHolder(View itemView, TextView nameText, TextView hostText, View selectedAccentView, ImageView trailingIconView) {
            super(itemView);
            this.nameText = nameText;
            this.hostText = hostText;
            this.selectedAccentView = selectedAccentView;
            this.trailingIconView = trailingIconView;
        }
    }

    /**
     * The switch holds the stored cross-domain exclusion flag and is re-wired on every bind.
     */
    public static class ExcludedFeedsSwitchViewHolder extends RecyclerView.ViewHolder {
        public Switch excludeCrossDomainFeedsSwitch;

        public ExcludedFeedsSwitchViewHolder(View itemView, Switch excludeCrossDomainFeedsSwitch) {
            super(itemView);
            this.excludeCrossDomainFeedsSwitch = excludeCrossDomainFeedsSwitch;
        }
    }

    /**
     * pageText is hidden when a feed has no page entry.
     */
    public static class ExcludedFeedViewHolder extends RecyclerView.ViewHolder {
        public TextView apiNameText;
        public TextView urlText;
        public TextView pageText;

        public ExcludedFeedViewHolder(View itemView, TextView apiNameText, TextView urlText, TextView page) {
            super(itemView);
            this.apiNameText = apiNameText;
            this.urlText = urlText;
            this.pageText = page;
        }
    }

}
