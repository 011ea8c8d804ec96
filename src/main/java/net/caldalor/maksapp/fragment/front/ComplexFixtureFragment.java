/*
 * Shows a league fixture driven by two selector tabs: a stage style, then a cluster (stage) within
 * it. fetchFragmentData asks for the active indexes. That reply is stored for pre-selecting tab
 * positions, and it loads the stage styles from the fragment parameters into the first tab.
 * Choosing a stage style requests its clusters for the second tab. Choosing a cluster clears the
 * list and requests the fixture, plus a week-standings request for some stage codes, and both
 * replies are fed to the ComplexFixtureRecyclerAdapter. The tab data lists and the active-index
 * reply are fields shared between the network callbacks and the tabbar callbacks.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.ComplexFixtureRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.PrinerelDataUtils;
import unnamed.SelectorTabbarItem;
import unnamed.FixtureParams;

public class ComplexFixtureFragment extends LinearListingFragment {
    /**
     * Only the length is read, and it gives the tab count of two. The constants below are the tab
     * positions.
     */
    private static final int[] SELECTOR_ITEMS = {0, 1};
    private static final int SELECTOR_POSITION_STAGE_STYLE = 0;
    private static final int SELECTOR_POSITION_CLUSTER = 1;
    /**
     * These lists back the two tabs and stay null until their data is loaded.
     */
    private ItemList selectorItemStageStyleJsonArray;
    private ItemList selectorItemClustersJsonArray;
    /**
     * Holds the raw active-indexes reply. It stays null until that reply arrives, and
     * selectorTabbarItemPreSelectedPosition reads it.
     */
    private Object GetComplexFixtureActiveIndexesResponse;

    public ComplexFixtureFragment() {
    }

    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The sport id defaults to 0 when the "LeagueStandingsSport" parameter is absent.
        Integer sportId = PrinerelDataUtils.getIntOr("LeagueStandingsSport", getParameters(), 0);
        return new ComplexFixtureRecyclerAdapter(this, sportId);
    }

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        fetchComplexFixtureActiveIndexes();
    }

    private void fetchComplexFixtureActiveIndexes() {
        TreeMap<String, String> parameters = new TreeMap<>();
        // ligId is always put, while sportId is added only when it is non-null. The app package
        // name identifies the caller.
        parameters.put("ligId", FixtureParams.getLeagueId(getParameters()));

        String sportIdStr = FixtureParams.getSportId(getParameters());
        if(sportIdStr != null) {
            parameters.put("sportId", sportIdStr);
        }

        // getContext must be non-null here, so this runs only while the fragment is attached.
        parameters.put("app", getContext().getPackageName());

        Request request = RequestManager.getInstance().createRequest("GetComplexFixtureActiveIndexes", parameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchComplexFixtureClusters() {
        // The clusters depend on the chosen stage style. Without a selection no request is sent,
        // and the selected value is cast to String and sent as "type".
        SelectorTabbarItem selectorTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_STAGE_STYLE);
        if(selectorTabbarItem != null) {
            Object selectedItemValue = selectorTabbarItem.getSelectedValue();
            if(selectedItemValue != null) {
                String existenceStatus = (String) selectedItemValue;
                TreeMap<String, String> parameters = new TreeMap<>();
                parameters.put("ligId", FixtureParams.getLeagueId(getParameters()));

                String sportIdStr = FixtureParams.getSportId(getParameters());
                if(sportIdStr != null) {
                    parameters.put("sportId", sportIdStr);
                }

                parameters.put("type", existenceStatus);
                Request request = RequestManager.getInstance().createRequest("GetComplexFixtureClusters", parameters, this);
                RequestQueue.getInstance().add(request);
            }
        }
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> resultHeaders, Map<String, String> sentParams) {
        super.onResponse(response, tag, resultHeaders, sentParams);

        // The tag is cast without a check. The standings tag comes from the parameters and is
        // compared last, so a name equal to an earlier tag is handled by that earlier branch. A
        // null name never matches, because equalsIgnoreCase returns false for null.
        String tagStr = (String)tag;
        String weekSummaryApiPath = FixtureParams.getStandingsServiceName(getParameters());
        if(tagStr.equalsIgnoreCase("GetComplexFixtureActiveIndexes")) {
            // Stored before the stage-style tab is refreshed, since the pre-selected position
            // lookup reads this field.
            GetComplexFixtureActiveIndexesResponse = response;

            fetchSelectorItemStageStyleData();
        } else if(tagStr.equalsIgnoreCase("GetComplexFixtureClusters")) {
            // The whole reply is taken as the clusters list, and the cluster tab is refreshed to
            // show it.
            selectorItemClustersJsonArray = PrinerelDataUtils.getList(null, response);
            selectorTabbar.refreshItem(SELECTOR_POSITION_CLUSTER);
        } else if(tagStr.equalsIgnoreCase("GetComplexFixture")) {
            ComplexFixtureRecyclerAdapter adapter = getRecyclerAdapterAs(ComplexFixtureRecyclerAdapter.class);
            if(adapter != null) {
                adapter.setFixtureData(response);
                // Fixture and standings replies can arrive in either order. Each one scrolls to
                // the adapter's active position as it stands after that reply.
                scrollToActivePosition(adapter.getActiveViewPosition());
            }
        } else if(tagStr.equalsIgnoreCase(weekSummaryApiPath)) {
            ComplexFixtureRecyclerAdapter adapter = getRecyclerAdapterAs(ComplexFixtureRecyclerAdapter.class);
            if(adapter != null) {
                adapter.setLeagueStandingsData(response);
                scrollToActivePosition(adapter.getActiveViewPosition());
            }
        }
    }

    public void scrollToActivePosition(int activePosition) {
        // Scrolling happens only when the "ScrollToActiveWeek" parameter is true and the adapter
        // reports a position other than Integer.MIN_VALUE. Offset 0 puts that row at the top of
        // the list.
        if(PrinerelDataUtils.getBoolean("ScrollToActiveWeek", getParameters())) {
            if(activePosition != Integer.MIN_VALUE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(activePosition, 0);
                }
            }
        }
    }


    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position) {
        ItemList jsonArray = null;

        switch (position) {
            case SELECTOR_POSITION_STAGE_STYLE:
                jsonArray = selectorItemStageStyleJsonArray;
                break;

            case SELECTOR_POSITION_CLUSTER:
                jsonArray = selectorItemClustersJsonArray;
                break;

            default:
                break;
        }

        return jsonArray;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position) {
        String titleTextKey = null;

        switch (position) {
            case SELECTOR_POSITION_STAGE_STYLE:
                titleTextKey = "TitleTextKey";
                break;

            case SELECTOR_POSITION_CLUSTER:
                titleTextKey = "name";
                break;

            default:
                break;
        }

        return titleTextKey;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position) {
        String valueKey = null;

        switch (position) {
            case SELECTOR_POSITION_STAGE_STYLE:
                valueKey = "ValueKey";
                break;

            case SELECTOR_POSITION_CLUSTER:
                valueKey = "id";
                break;

            default:
                break;
        }

        return valueKey;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position) {
        String selectorDialogTitle = null;

        switch (position) {
            case SELECTOR_POSITION_STAGE_STYLE:
                selectorDialogTitle = "Seviye";
                break;

            case SELECTOR_POSITION_CLUSTER:
                selectorDialogTitle = "Bölüm";
                break;

            default:
                break;
        }

        return selectorDialogTitle;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position) {
        int selectorDialogTitleIcon = 0;

        // Defers entirely to the superclass; the initial 0 is overwritten.
        selectorDialogTitleIcon = super.selectorTabbarItemSelectorDialogTitleIcon(selectorTabbar, position);

        return selectorDialogTitleIcon;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position) {
        // Integer.MIN_VALUE means no pre-selection. It is returned for an unknown tab, before the
        // active-indexes reply arrives, or when the value is missing or not a number. For example,
        // typeIndex "2" selects position 2, while "x" logs the NumberFormatException and keeps
        // MIN_VALUE.
        int preSelectedPosition = Integer.MIN_VALUE;

        String key = null;

        switch (position) {
            case SELECTOR_POSITION_STAGE_STYLE:
                key = "typeIndex";
                break;

            case SELECTOR_POSITION_CLUSTER:
                key = "stageIndex";
                break;

            default:
                break;
        }

        if(key != null && GetComplexFixtureActiveIndexesResponse != null) {
            String positionStr = PrinerelDataUtils.getString(key, GetComplexFixtureActiveIndexesResponse);
            if(positionStr != null && !positionStr.isEmpty()) {
                try {
                    preSelectedPosition = Integer.valueOf(positionStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return preSelectedPosition;
    }

    private void fetchSelectorItemStageStyleData() {
        // The stage styles come from the fragment parameters, not from the network. The
        // active-indexes reply only triggers this load.
        selectorItemStageStyleJsonArray = FixtureParams.getStageStyles(getParameters());
        selectorTabbar.refreshItem(SELECTOR_POSITION_STAGE_STYLE);
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position) {
        // Either tab can trigger this. A stage-style item with status 4 leads to a new clusters
        // request. Otherwise a cluster item with status 4 clears the list, redraws it empty and
        // loads the chosen cluster when one is selected.
        SelectorTabbarItem stageStyleItem = selectorTabbar.getItemAt(SELECTOR_POSITION_STAGE_STYLE);
        SelectorTabbarItem clusterItem = selectorTabbar.getItemAt(SELECTOR_POSITION_CLUSTER);

        if(stageStyleItem.getDataStatus() == 4) {
            fetchComplexFixtureClusters();
        } else if(clusterItem.getDataStatus() == 4) {
            BaseSectionRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(BaseSectionRecyclerAdapter.class);
            if(recyclerAdapter != null) {
                recyclerAdapter.clearAllSectionedData();
                recyclerAdapter.notifyDataSetChanged();

                Object seasonObject = clusterItem.getSelectedValue();
                if(seasonObject != null) {
                    fetchComplexFixtureClusterData();
                }
            }
        }
    }

    /**
     * A request is sent only when both tabs have a non-empty String selection. The cluster's own
     * data supplies ligId, which overrides the fragment's league parameter.
     */
    private void fetchComplexFixtureClusterData() {
        TreeMap<String, String> parameters = new TreeMap<>();
        SelectorTabbarItem stageStyleItem = selectorTabbar.getItemAt(SELECTOR_POSITION_STAGE_STYLE);
        SelectorTabbarItem clusterItem = selectorTabbar.getItemAt(SELECTOR_POSITION_CLUSTER);

        Object clusterObject = clusterItem.getSelectedValue();
        String clusterIdStr = null;
        if(clusterObject != null && clusterObject instanceof String) {
            clusterIdStr = (String) clusterObject;
            if(clusterIdStr != null && !clusterIdStr.isEmpty()) {
                Object typeObject = stageStyleItem.getSelectedValue();
                String stageTypeCodeStr = null;
                if(typeObject != null && typeObject instanceof String) {
                    stageTypeCodeStr = (String) typeObject;
                    if(stageTypeCodeStr != null && !stageTypeCodeStr.isEmpty()) {
                        parameters.put("stageId", clusterIdStr);

                        String ligIdStr = PrinerelDataUtils.getString("ligId", clusterItem.getSelectedData());
                        if(ligIdStr != null && !ligIdStr.isEmpty()) {
                            parameters.put("ligId", ligIdStr);
                        }

                        String sportIdStr = FixtureParams.getSportId(getParameters());
                        if(sportIdStr != null) {
                            parameters.put("sportId", sportIdStr);
                        }

                        // The stage-style code selects the requests. GRP, LGE and SZN send a
                        // fixture request and a week-standings request. QLF and FNL send only the
                        // fixture request. Any other code, or a missing one, sends nothing.
                        String stageStyleCode = getStageStyleCode();
                        if(stageStyleCode != null && !stageStyleCode.isEmpty()) {
                            switch (stageStyleCode) {
                                case "GRP":
                                case "LGE":
                                case "SZN": {
                                    // the week request is sent without the stage type
                                    TreeMap<String, String> fixtureParams = new TreeMap<>();
                                    // Each request gets its own copy of the shared parameters, so
                                    // the key added for one request does not appear in the other.
                                    fixtureParams.putAll(parameters);
                                    fixtureParams.put("stageType", stageTypeCodeStr);
                                    Request request = RequestManager.getInstance().createRequest("GetComplexFixture", fixtureParams, ComplexFixtureFragment.this);
                                    RequestQueue.getInstance().add(request);

                                    TreeMap<String, String> weekSummaryParams = new TreeMap<>();
                                    weekSummaryParams.putAll(parameters);
                                    weekSummaryParams.put("type", "week");
                                    String weekSummaryPath = FixtureParams.getStandingsServiceName(getParameters());
                                    Request weekSummaryRequest = RequestManager.getInstance().createRequest(weekSummaryPath, weekSummaryParams, ComplexFixtureFragment.this);
                                    RequestQueue.getInstance().add(weekSummaryRequest);
                                }
                                break;

                                case "QLF":
                                case "FNL": {
                                    // With only one request, the shared map is extended in place.
                                    parameters.put("stageType", stageTypeCodeStr);
                                    Request request = RequestManager.getInstance().createRequest("GetComplexFixture", parameters, ComplexFixtureFragment.this);
                                    RequestQueue.getInstance().add(request);
                                }
                                break;

                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }


    }

    private String getStageStyleCode() {
        // Reads "Code" from the selected stage-style item's data, and returns null when nothing is
        // selected or the key is absent.
        SelectorTabbarItem stageStyleItem = selectorTabbar.getItemAt(SELECTOR_POSITION_STAGE_STYLE);
        return PrinerelDataUtils.getString("Code", stageStyleItem.getSelectedData());
    }
}
