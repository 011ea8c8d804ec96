/*
 * Shows the Euro 2024 teams and one selected team's details. fetchFragmentData asks for the team
 * list. Its reply both fills the teams row and loads the first team through fetchTeamData, which
 * requests that team's group standings, matches and players list. Tapping a team in the list,
 * section type 0, runs fetchTeamData again for that team, and onResponse routes every reply by
 * request name to the matching adapter setter.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.Euro2024TeamRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class Euro2024TeamFragment extends LinearListingFragment {
    /**
     * Request name, also used as a switch label in onResponse.
     */
    public static final String GetEuro2024Teams = "GetEuro2024Teams";

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Public Methods                                                                                                                  //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new Euro2024TeamRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        fetchEuro2024Teams();
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        // Supplies the tap handler defined below, which loads the tapped team.
        return new TeamItemTapListener();
    }

    @Override
    public void onResponse(Object data, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes) {
        super.onResponse(data, requestName, parameters, resourceTypes);


        if (requestName instanceof String) {
            Euro2024TeamRecyclerAdapter recyclerViewAdapter = getRecyclerAdapterAs(Euro2024TeamRecyclerAdapter.class);

            if (recyclerViewAdapter != null) {
                switch ((String) requestName)
                {
                    case "GetFootballLeagueStandings":
                    {
                        // The group name picks the adapter slot. A missing or empty name drops the
                        // reply.
                        String groupName = resourceTypes.get("name");
                        if ((groupName != null) && groupName.isEmpty() == false) {
                            recyclerViewAdapter.setTeamLeagueStandingsData(data, groupName);
                        }

                        break;
                    }
                    case "GetEuro2024Teams":
                    {
                        // The first team's detail requests are queued before the team list is
                        // handed to the adapter.
                        fetchFirstTeamData(data);
                        recyclerViewAdapter.setTeamsData(data);
                        break;
                    }
                    case "GetEuro2024TeamPlayersList":
                    {
                        // One players-list reply feeds both the coach part and the players part.
                        recyclerViewAdapter.setTeamCoachData(data);
                        recyclerViewAdapter.setTeamPlayersListData(data);
                        break;
                    }
                    case "GetEuro2024TeamMatches":
                    {
                        recyclerViewAdapter.setTeamMatchesData(data);
                        break;
                    }
                    // Replies with any other request name are ignored.
                    default:
                        break;
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Private Methods                                                                                                                 //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void fetchFirstTeamData(Object data) {
        // The reply itself is the list, hence the null key. A null or empty list loads no team.
        ItemList teams = PrinerelDataUtils.getList(null, data);

        if ((teams != null) && !teams.isEmpty()) {
            // Only the first entry is loaded here; any other team waits for a tap.
            Object firstTeamData = teams.get(0);
            if (firstTeamData != null) {
                fetchTeamData(firstTeamData);
            }
        }
    }

    /**
     * Builds up to three requests from one team's data. Standings need a stageId and a non-empty
     * groupName, while matches and players need a non-empty countryId. For example, stageId 5,
     * groupName "A" and countryId "12" send standings with stageId "5" and name "A", and matches
     * and players with teamId "12".
     */
    private void fetchTeamData(Object data) {
        Integer stageId = PrinerelDataUtils.getInt("stageId", data);
        // A stageId of Integer.MIN_VALUE from getInt counts as no stageId, which skips only the
        // standings request.
        if (stageId != Integer.MIN_VALUE) {
            String groupName = PrinerelDataUtils.getString("groupName", data);
            if ((groupName != null) && groupName.isEmpty() == false) {
                fetchEuro2024CountryLeagueStandings(String.valueOf(stageId), groupName);
            }
        }

        // The team's countryId is sent as the teamId parameter.
        String teamId = PrinerelDataUtils.getString("countryId", data);
        if ((teamId != null) && teamId.isEmpty() == false) {
            fetchEuro2024TeamMatches(teamId);
            fetchEuro2024TeamPlayersList(teamId);
        }
    }

    private void fetchEuro2024CountryLeagueStandings(String stageId, String groupName) {
        Map<String, String> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        queryParameters.put("type", "week");
        queryParameters.put("stageId", stageId);
        queryParameters.put("name", groupName);

        Request request = RequestManager.getInstance().createRequest("GetFootballLeagueStandings", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024TeamMatches(String teamId) {
        // Unlike the standings request, this request and the players request send only teamId,
        // without the base "QueryParameters".
        Map<String, String> queryParameters = new TreeMap<>();
        queryParameters.put("teamId", teamId);

        Request request = RequestManager.getInstance().createRequest("GetEuro2024TeamMatches", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024TeamPlayersList(String teamId) {
        Map<String, String> queryParameters = new TreeMap<>();
        queryParameters.put("teamId", teamId);

        Request request = RequestManager.getInstance().createRequest("GetEuro2024TeamPlayersList", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024Teams() {
        Request request = RequestManager.getInstance().createRequest(GetEuro2024Teams, null, this);
        RequestQueue.getInstance().add(request);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Event Item Tap Listener                                                                                                         //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class TeamItemTapListener extends RecyclerViewTouchListener {
        @Override
        public boolean chekForHasAdapterView() {
            // A team is a flag in the teams row's own list: the tap hands on that flag's team.
            return true;
        }

        /**
         * Every tap shares one event name, and the label and params tell the rows apart.
         */
        @Override
        public String getEventName(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            return "RecyclerViewTouch_Euro2024Teams";
        }

        @Override
        public String getEventLabel(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            // For example, tracking name "Teams" and row type 1 give "Teams_1".
            return sectionConfig.getTrackingName() + "_" + rowType;
        }

        @Override
        public Bundle getEventParams(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            Bundle logProperties = new Bundle();
            logProperties.putString("item_name", sectionConfig.getName() + "_" + rowType);
            // item_name uses the section's name, not its tracking name.
            logProperties.putString("item_category", "Euro2024Teams");

            return logProperties;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean isServiceReply, View view, int screenId, SectionConfig sectionConfig, int rowType, Object data) {
            // The super call runs for every tap, including taps in other sections that the check
            // below then ignores.
            super.onSingleTapUp(recyclerView, isServiceReply, view, screenId, sectionConfig, rowType, data);

            // Only taps on the team list (section type 0) load a team
            if (sectionConfig.getKey().intValue() != 0) {
                return;
            }

            // The same requests as for the first team are sent for the tapped team, refreshing the
            // detail rows.
            fetchTeamData(data);
        }
    }
}
