/*
 * Lets a member pick a staging server domain from a list held in remote config, and stores the
 * choice in SettingsStore. Once the activity is created, loadStagingDomains parses the
 * INTERNAL_TEAM_STAGING_DOMAINS value and gives the adapter the first entry whose uId matches the
 * member's uID. Tapping a domain either saves it as the selected domain or, when the entry names
 * an excludedGroupDomain, toggles a per-group override kept as a JSON map under
 * EXCLUDED_GROUP_OVERRIDES_KEY. The clear menu action removes the selected domain. After either
 * change, the adapter is notified to redraw.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.caldalor.maksapp.adapter.recycler.StagingDomainsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.minidev.json.parser.ParseException;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.JsonParser;
import unnamed.MemberProfileData;
import unnamed.MenuIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigValue;
import unnamed.SectionConfig;
import unnamed.SettingsStore;
import unnamed.ViewIds2;

public class StagingDomainsFragment extends LinearListingFragment
{


    //<< Fragment Methods

    @Override
    public int getOptionsMenuResId() {
        // The fragment uses its own menu and suppresses the activity's menu; onOptionsItemSelected
        // below handles only the clear action itself.
        return MenuIds.staging_domains_fragment;
    }

    @Override
    public boolean supressActivityOptionsMenu() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return false;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String targetLeafElementName) {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is filled only here, from remote config. With swipe refresh disabled, nothing
        // in this class reloads it later.
        loadStagingDomains();
    }


    //<< Ui Requirements

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new StagingDomainsRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new StagingDomainsTouchListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The base class gets the item first. Only a clear action it left unhandled is taken here,
        // and returning true marks that action as consumed.
        boolean handled = super.onOptionsItemSelected(item);

        if (!handled && item.getItemId() == ViewIds2.action_clear_staging_domain) {

            // clear preferences

            SettingsStore.getInstance().remove(SELECTED_DOMAIN_DATA_KEY);

            // refresh the domains listing

            StagingDomainsRecyclerAdapter adapter = getRecyclerAdapterAs(StagingDomainsRecyclerAdapter.class);
            // Removing the key means no domain is selected any more. Group overrides stored under
            // EXCLUDED_GROUP_OVERRIDES_KEY are left as they are.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            return true;
        }

        return handled;
    }

    //>> Ui Requirements
    //<< Inner/inline Classes

    // **** StagingDomainsTouchListener ****

    public class StagingDomainsTouchListener extends RecyclerViewTouchListener {

        @Override
        public String getEventName(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            // Every tap logs this same event name. The domain's name is used as the label and as
            // the ITEM_NAME param.
            return "RecyclerViewTouch_StagingDomains";
        }

        @Override
        public String getEventLabel(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            return PrinerelDataUtils.getString("name", sectionObj);
        }

        @Override
        public Bundle getEventParams(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_NAME, PrinerelDataUtils.getString("name", sectionObj));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "StagingDomains");

            return params;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean itemInEdit, View view, int position, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            // The base listener handles the tap first, with the same arguments, before anything is
            // stored.
            super.onSingleTapUp(recyclerView,
                    itemInEdit,
                    view,
                    position,
                    sectionConfig,
                    sectionPosition,
                    sectionObj);

            // save preference

            String stagingDomainHost = PrinerelDataUtils.getString("host", sectionObj);

            // An entry with a null or empty host is ignored: nothing is saved and the list is not
            // redrawn.
            if (stagingDomainHost == null || stagingDomainHost.isEmpty()) {
                return;
            }

            String excludedDomainName = PrinerelDataUtils.getString("excludedGroupDomain", sectionObj);
            // Entries that name an excludedGroupDomain go to the override map. Any other entry
            // replaces the selected domain, stored as the whole entry's toString form.
            if (excludedDomainName != null) {
                updateExcludedGroupOverride(excludedDomainName, sectionObj);
            }
            else {
                SettingsStore.getInstance().putString(SELECTED_DOMAIN_DATA_KEY, sectionObj.toString(), 0);
            }

            // refresh the domains listing

            StagingDomainsRecyclerAdapter adapter = getRecyclerAdapterAs(StagingDomainsRecyclerAdapter.class);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Toggles the override for one group domain. Tapping the domain already stored for that
         * group removes the override; tapping any other domain replaces it. For example, with
         * {"groupA":{"host":"h1","subdomain":"s1"}} stored, tapping h1/s1 for groupA leaves {},
         * while tapping h2/s1 stores h2/s1 under groupA.
         */
        public final void updateExcludedGroupOverride(String excludedDomainName, Object domainObj) {

            String stagingDomainHost = PrinerelDataUtils.getString("host", domainObj);
            String stagingSubdomain = PrinerelDataUtils.getString("subdomain", domainObj);

            SettingsStore settingsStore = SettingsStore.getInstance();
            Object masterOverridesObj = null;

            // Stored overrides that are missing, fail to parse or are not a JSON object all lead
            // to an empty map, so the save at the end overwrites the old value.
            String masterOverridesStr = settingsStore.getString(EXCLUDED_GROUP_OVERRIDES_KEY, null);
            if (masterOverridesStr != null) {
                try {
                    masterOverridesObj = JsonParser.parse(masterOverridesStr);
                }
                catch (ParseException pe) {
                    // discarded below
                }
            }

            ItemMap selectedOverridesMap = (masterOverridesObj instanceof ItemMap ?(ItemMap) masterOverridesObj :new ItemMap());
            // Looks up the override already saved for this group, if there is one.
            ItemMap currentOverrider = PrinerelDataUtils.getMap(excludedDomainName, selectedOverridesMap);
            String currentOverriderHost = PrinerelDataUtils.getString("host", currentOverrider);
            String currentOverriderSubdomain = PrinerelDataUtils.getString("subdomain", currentOverrider);

            // selected same domain -> exclude the group domain
            if (stagingDomainHost != null &&
                    stagingDomainHost.equals(currentOverriderHost) &&
                    stagingSubdomain != null &&
                    stagingSubdomain.equals(currentOverriderSubdomain)
            ) {
                // The override is removed only when host and subdomain both equal the stored ones
                // and neither is null on the tapped entry. An entry without a subdomain always
                // takes the else branch and is stored.
                selectedOverridesMap.remove(excludedDomainName);
            }
            else {
                ItemMap overrider = new ItemMap();
                overrider.put("host", stagingDomainHost);
                overrider.put("subdomain", stagingSubdomain);

                selectedOverridesMap.put(excludedDomainName, overrider);
            }

            // The whole map is written back as one string, replacing the previous value under the
            // key.
            SettingsStore.getInstance().putString(EXCLUDED_GROUP_OVERRIDES_KEY, selectedOverridesMap.toString(), 0);
        }
    }


    //>> Inner/inline Classes

    private void loadStagingDomains() {

        // A missing profile, member uID, remote config instance or config value, a parse error, or
        // JSON that is not a list each leave the adapter untouched, with no error shown.
        MemberProfileData memberProfileData = MemberProfileData.getInstance();
        if (memberProfileData != null) {
            String administratorUId = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.uID, String.class);
            if (administratorUId != null) {
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                if (remoteConfig != null) {
                    RemoteConfigValue domainsRemoteConfigValue = remoteConfig.getValue(RemoteConfig.RemoteConfigKey.INTERNAL_TEAM_STAGING_DOMAINS);
                    if (domainsRemoteConfigValue != null) {
                        try {
                            Object domainsObj = JsonParser.parse(domainsRemoteConfigValue.getValue());
                            if (domainsObj instanceof ItemList) {
                                updateAdapterForSelectedPerson((ItemList)domainsObj, administratorUId);
                            }
                        }
                        catch (ParseException pe) {
                            // return silently
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first entry whose uId equals the member's uID is used; the loop breaks after it, so
     * later entries for the same member are ignored. That single entry, not the whole list,
     * becomes the adapter's data.
     */
    private void updateAdapterForSelectedPerson(ItemList domainsList, String administratorUId) {

        int length = domainsList.size();
        for (int i = 0; i < length; i++) {

            Object domainObj = domainsList.get(i);
            // administratorUId was checked to be non-null, so entries with no uId or a different
            // one are skipped.
            if (!administratorUId.equals(PrinerelDataUtils.getString("uId", domainObj))) {
                continue;
            }

            StagingDomainsRecyclerAdapter adapter = getRecyclerAdapterAs(StagingDomainsRecyclerAdapter.class);
            if (adapter != null) {
                adapter.setData(domainObj);
                adapter.notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
            }

            break;
        }
    }


    // **** CONSTS

    public static final String SELECTED_DOMAIN_DATA_KEY = "StagingDomainsFragment_stagingSelectedDomainData";

    /**
     * Holds a JSON object that maps each excluded group domain name to a host and subdomain
     * override, as written by updateExcludedGroupOverride.
     */
    public static final String EXCLUDED_GROUP_OVERRIDES_KEY = "StagingDomainsFragment_excludedGroupOverrides";
    public static final String EXCLUDE_CROSS_DOMAIN_FEEDS_KEY = "StagingDomainsFragment_excludeCrossDomainFeeds";

}
