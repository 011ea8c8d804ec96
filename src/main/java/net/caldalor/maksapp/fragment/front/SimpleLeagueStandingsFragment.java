/*
 * Loads league standings into a linear list, using the API name and query parameters given in the
 * fragment parameters. When the fragment sits inside a SelectedTeamTabLayoutFragment, the league
 * id held by the SelectedLeague singleton is added to the query as ligId, so the table follows the
 * chosen league. The response is passed whole to a SimpleLeagueStandingsAdapter, which is built
 * with the sport code from the LeagueStandingsSport parameter.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.SimpleLeagueStandingsAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.maksapp.fragment.front.tablayout.SelectedTeamTabLayoutFragment;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SelectedLeague;

public class SimpleLeagueStandingsFragment extends LinearListingFragment
{

    //<< Fragment Methods

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        TreeMap<String, Object> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());  // prepare query parameters
        // Outside that parent, the query is sent exactly as configured. A null league id also
        // leaves the query unchanged.
        if (getParentFragment() instanceof SelectedTeamTabLayoutFragment) {
            String selectedLeagueId = SelectedLeague.getInstance().getLeagueId();
            if (selectedLeagueId != null) {
                queryParameters.put("ligId", selectedLeagueId);
            }
        }

        String apiName = PrinerelDataUtils.getString("ApiName", getParameters());
        if (apiName != null) {
            Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
            RequestQueue.getInstance().add(request);
        }
    }

    //<< Ui Requirements

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // A missing LeagueStandingsSport parameter falls back to 0.
        Integer leagueStandingsSportObj = PrinerelDataUtils.getIntOr("LeagueStandingsSport", getParameters(), 0);
        return new SimpleLeagueStandingsAdapter(this, leagueStandingsSportObj);
    }

    //>> Ui Requirements
    //<< Contracts

    @Override
    public void onResponse(Object dataObj, Object requestTag, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        super.onResponse(dataObj, requestTag, requestHeaders, requestParams);

        SimpleLeagueStandingsAdapter adapter = getRecyclerAdapterAs(SimpleLeagueStandingsAdapter.class);

        if (adapter != null) {
            // The adapter gets the whole response and is redrawn in full.
            adapter.setData(dataObj);
            adapter.notifyDataSetChanged();
        }
    }

    //>> Contracts


}
