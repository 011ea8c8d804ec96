/*
 * Lets the user pick a team from a selector tab, then lists that team's lineups. fetchFragmentData
 * requests the team list only. The response is kept in selectorTeamsJsonArray and the tab bar is
 * reloaded, so it reads the list back through selectorTabbarItemData using the "teamName" and
 * "teamId" keys. A change of selection sends a second request with the chosen team id. Its
 * response replaces the adapter's data and scrolls the list to the top. Both requests use this
 * fragment as their callback, and onResponse tells them apart by their tag strings.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.FirstElevenLineupsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SelectorTabbarItem;

/**
 * İlk 11 > Takım Dizilişleri
 */
public class FirstElevenTeamLineupsFragment extends LinearListingFragment {

    /**
     * These request names also serve as the tags that onResponse compares against.
     */
    private static final String GetFirstElevenTeamSelect = "GetFirstElevenTeamSelect";
    private static final String GetFirstElevenTeamLineups = "GetFirstElevenTeamLineups";
    /**
     * SELECTOR_ITEMS has only this entry, so every switch below handles position 0. Any other
     * position gets null or Integer.MIN_VALUE.
     */
    private static final int SELECTOR_POSITION_TEAM = 0;
    private static final int[] SELECTOR_ITEMS = {
            SELECTOR_POSITION_TEAM,
    };

    /**
     * This stays null until the team-list response arrives, and until then selectorTabbarItemData
     * returns null for the team item.
     */
    private ItemList selectorTeamsJsonArray;

    private void fetchTeamLineups(String teamId) {
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        // Only team_id is added, replacing any team_id in QueryParameters. Unlike fetchTeams, this
        // request does not carry the "app" package name.
        queryParameters.put("team_id", teamId);

        final RequestManager requestManager = RequestManager.getInstance();
        if (requestManager != null) {
            final Request request = requestManager.createRequest(GetFirstElevenTeamLineups, queryParameters, this);
            if (request != null) {
                RequestQueue.getInstance().add(request);
            }
        }
    }

    // SELECTOR
    private void fetchTeams() {
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        queryParameters.put("app", requireContext().getPackageName());

        final RequestManager requestManager = RequestManager.getInstance();
        if (requestManager != null) {
            final Request request = requestManager.createRequest(GetFirstElevenTeamSelect, queryParameters, this);
            if (request != null) {
                RequestQueue.getInstance().add(request);
            }
        }
    }

    // fetchFragmentData
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Lineups are not fetched at start; they wait for a team selection in the tab bar.
        fetchTeams();
    }

    // getRecyclerViewAdapter
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new FirstElevenLineupsRecyclerAdapter(this);
    }

    // onResponse
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> request_parameters, Map<String, String> response_parameters) {
        super.onResponse(response, tag, request_parameters, response_parameters);

        if (tag instanceof String) {
            final String tagString = (String) tag;
            if (tagString.equals(GetFirstElevenTeamLineups)) {
                final FirstElevenLineupsRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(FirstElevenLineupsRecyclerAdapter.class);
                if (recyclerAdapter != null) {
                    // The data is set, the list is scrolled to its first row and then redrawn, so
                    // switching teams shows the new lineup from the top.
                    recyclerAdapter.setData(response);
                    recyclerView.scrollToPosition(0);
                    recyclerAdapter.notifyDataSetChanged();
                }
            } else if (tagString.equals(GetFirstElevenTeamSelect)) {
                // The "teams" array is stored before reload, so the reloaded tab bar finds it
                // through selectorTabbarItemData.
                selectorTeamsJsonArray = PrinerelDataUtils.getList("teams", response);
                selectorTabbar.reload();
            }
        }
    }

    // isSelectorTabbarEnabled
    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    // numberOfSelectorTabbarItems
    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    // selectorTabbarItemData
    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_TEAM: {
                return selectorTeamsJsonArray;
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemPreSelectedPosition
    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int at) {
        // Returns Integer.MIN_VALUE for every position, the same value the icon method gives for
        // an unknown position.
        return Integer.MIN_VALUE;
    }

    // selectorTabbarItemSelectorDialogTitleIcon
    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_TEAM: {
                return DrawableResources.frg_selector_dialog_turf_icon;
            }

            default: {
                return Integer.MIN_VALUE;
            }
        }
    }

    // selectorTabbarItemSelectorDialogTitleText
    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_TEAM: {
                return "Takımlar";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemTitleTextKey
    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_TEAM: {
                // This key is read from each team entry for the item's title text.
                return "teamName";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemValueKey
    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_TEAM: {
                // This key names each team entry's value, and selectorTabbarSelectionChanged
                // expects the selected value to be a String team id.
                return "teamId";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarSelectionChanged
    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int at) {
        // The team item is read by its fixed index whatever at holds; with a single selector item
        // the two agree.
        final SelectorTabbarItem team_item = selectorTabbar.getItemAt(SELECTOR_POSITION_TEAM);

        // Fetch lineups for the selected team once the team list is loaded
        if (team_item.getDataStatus() == 4) {
            final Object selected_team_value = team_item.getSelectedValue();
            if (selected_team_value != null) {
                // A selected value that is not a String is skipped, so no lineup request is sent
                // for it.
                if (selected_team_value instanceof String) {

                    final String team_id = (String) selected_team_value;
                    fetchTeamLineups(team_id);
                }
            }
        }
    }
}
