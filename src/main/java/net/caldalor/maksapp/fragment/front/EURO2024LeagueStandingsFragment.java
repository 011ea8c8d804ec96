/*
 * Loads Euro 2024 group standings in two steps. fetchFragmentData asks "GetComplexFixtureClusters"
 * for the groups, and onResponse then sends one "GetFootballLeagueStandings" request per group,
 * using that group's id and name. Each standings reply goes to the adapter under the group name
 * read from resourceTypes, so the groups are filled in one by one. Replies that arrive while
 * getRecyclerAdapterAs gives null are dropped.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.Euro2024LeagueStandingsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class EURO2024LeagueStandingsFragment extends LinearListingFragment {
    private void fetchEuro2024GroupLeagueStandings(String stageId, String groupName) {
        // A copy of the fragment's "QueryParameters" map, with type, stageId and name set on each
        // call.
        Map<String, String> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        queryParameters.put("type", "week");
        queryParameters.put("stageId", stageId);
        queryParameters.put("name", groupName);

        Request request = RequestManager.getInstance().createRequest("GetFootballLeagueStandings", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024Groups() {
        Map<String, String> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        // Type "G" asks for the group list. The base "QueryParameters" entries are sent too, as in
        // the standings request.
        queryParameters.put("type", "G");

        Request request = RequestManager.getInstance().createRequest("GetComplexFixtureClusters", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new Euro2024LeagueStandingsRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        // The base fetch runs first. The group request then starts the chain that issues the
        // standings requests.
        super.fetchFragmentData();

        fetchEuro2024Groups();
    }

    @Override
    public void onResponse(Object data, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes) {
        super.onResponse(data, requestName, parameters, resourceTypes);

        if (requestName instanceof String) {
            Euro2024LeagueStandingsRecyclerAdapter recyclerViewAdapter = getRecyclerAdapterAs(Euro2024LeagueStandingsRecyclerAdapter.class);

            if (recyclerViewAdapter != null) {
                switch ((String) requestName)
                {
                    case "GetComplexFixtureClusters":
                    {
                        // The reply itself is the list, hence the null key. A group gets a
                        // standings request only if it has a non-empty id and a non-null name. For
                        // example, four valid groups produce four requests, while a group with an
                        // empty id is skipped.
                        ArrayList groups = PrinerelDataUtils.getList(null, data);
                        if (groups != null) {
                            for (Object group : groups) {
                                String stageId = PrinerelDataUtils.getString("id", group);
                                if ((stageId != null) && stageId.isEmpty() == false) {
                                    String groupName = PrinerelDataUtils.getString("name", group);
                                    if (groupName != null) {
                                        fetchEuro2024GroupLeagueStandings(stageId, groupName);
                                    }
                                }
                            }
                        }

                        break;
                    }

                    case "GetFootballLeagueStandings": {
                        // The name decides which adapter slot this reply fills. A missing or empty
                        // name drops the reply.
                        String groupName = resourceTypes.get("name");
                        if ((groupName != null) && groupName.isEmpty() == false) {
                            recyclerViewAdapter.setGroupData(data, groupName);
                        }

                        break;
                    }
                }
            }
        }
    }
}
