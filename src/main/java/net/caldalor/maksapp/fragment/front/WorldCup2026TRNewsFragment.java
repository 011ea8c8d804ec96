/*
 * Queues four requests when the fragment fetches its data: headlines and week matches, both with
 * tr set to "true", videos, and a single league standings table. onResponse routes each reply by
 * tag into a setter of a WorldCup2026TRNewsRecyclerAdapter. The standings request's name parameter
 * is read back in onResponse as the table title, and the table is skipped when that name is null
 * or empty. The inner touch listener opens a link chosen by section key in the host activity, and
 * it describes each tap through an event name, label and params whose category is
 * WorldCup2026TRNews.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.WorldCup2026TRNewsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class WorldCup2026TRNewsFragment extends LinearListingFragment {

    /* ******* */
    /* HELPERS */
    /* ******* */

    private void fetchHeadlines() {

        TreeMap<String, String> tmp = new TreeMap<>();
        // String.valueOf(true) gives "true", so the query carries tr=true, the only parameter on
        // this request.
        tmp.put("tr", String.valueOf(true));

        // onResponse matches this reply by the GetWorldCup2026Headlines tag; the tr value does not
        // change which case handles it.
        Request request = RequestManager.getInstance().createRequest("GetWorldCup2026Headlines", tmp, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchWeekMatches() {
        TreeMap<String, String> params = new TreeMap<>();

        params.put("loc", "world_cup_2026");
        // Both loc and tr are sent, and the TreeMap keeps them sorted by key, so loc comes before
        // tr.
        params.put("tr", String.valueOf(true));

        Request request = RequestManager.getInstance().createRequest("GetWeekMatches", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchVideos() {

        TreeMap<String,String> params = new TreeMap<>();

        // This request uses tagId rather than catId; both values are sent as strings exactly as
        // written.
        params.put("type", "12");
        params.put("tagId", "34");

        Request request = RequestManager.getInstance().createRequest("GetVideos", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024CountryLeagueStandings(String stageId, String name) {

        // Starts from the map getSortedStringMap builds from the fragment's QueryParameters; the
        // three puts below replace any entries already under those keys.
        TreeMap<String, String> requestQueryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        requestQueryParameters.put("type","week");
        requestQueryParameters.put("stageId",stageId);
        // name is the key onResponse reads back to title the standings section.
        requestQueryParameters.put("name",name);

        Request request = RequestManager.getInstance().createRequest("GetFootballLeagueStandings", requestQueryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void fetchFragmentData() {

        super.fetchFragmentData();

        fetchHeadlines();
        fetchWeekMatches();
        fetchVideos();
        // Requests one table, for stageId 894793 titled "D Grubu"; the title reaches the adapter
        // only through the name parameter.
        fetchEuro2024CountryLeagueStandings("894793","D Grubu");

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // A new adapter is made on each call; onResponse looks up this same class, and any other
        // class would make every reply be ignored.
        return new WorldCup2026TRNewsRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        // The qualified name builds the same inner listener as an unqualified new would.
        return new WorldCup2026TRNewsFragment.WorldCup2026TRNewsTouchListener();
    }

    @Override
    public void onResponse(Object sender, Object tag, Map<String, String> headers, Map<String, String> parameters) {

        super.onResponse(sender, tag, headers, parameters);

        // A reply is dropped if its tag is not a String or if no WorldCup2026TRNewsRecyclerAdapter
        // is available.
        if (tag instanceof String && getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class) != null) {

            switch ((String) tag) {
                case "GetWorldCup2026Headlines":
                    // One headlines payload fills three sections; each setter gets the same
                    // sender.
                    getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setPremiumBannerData(sender);
                    getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setMainHeadlinesData(sender);
                    getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setOtherNewsData(sender);
                    break;
                case "GetWeekMatches":
                    getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setWeekMatchesData(sender);
                    break;
                case "GetVideos":
                    getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setVideoBoxData(sender);
                    break;
                case "GetFootballLeagueStandings": {
                    // Read from this call's parameters under name; if it is null or "" no setter
                    // is called, so the standings section is left as it was.
                    String leagueStandingsTitle = parameters.get("name");

                    if (!(leagueStandingsTitle == null || leagueStandingsTitle.isEmpty())) {
                        getRecyclerAdapterAs(WorldCup2026TRNewsRecyclerAdapter.class).setTeamLeagueStandingsData(sender, leagueStandingsTitle);
                    }
                }

            }

        }
    }

    /* ************* */
    /* INNER CLASSES */
    /* ************* */

    public class WorldCup2026TRNewsTouchListener extends RecyclerViewTouchListener {

        @Override
        public void onSingleTapUp(RecyclerView view, boolean rowIsSection, View sectionView, int sectionIndex, SectionConfig section, int rowIndex, Object rowData) {

            super.onSingleTapUp(view, rowIsSection, sectionView, sectionIndex, section, rowIndex, rowData);

            // Stays null for section keys not listed below, so taps there open nothing.
            String url = null;

            // The section type decides which field of the row holds the link
            switch (section.getKey()) {
                // Keys 2, 4 and 6 read the row's url field, and key 3 reads GA; these must match
                // the sections this screen's adapter builds.
                case 2:
                case 4:
                case 6: {
                    url = PrinerelDataUtils.getString("url", rowData);
                }
                break;
                case 3: {
                    url = PrinerelDataUtils.getString("GA", rowData);
                }
                break;
            }

            if (url != null) {
                // The non-static inner class reaches the enclosing fragment to get its activity as
                // a FragmentActivity.
                UrlOpener.openUrl(WorldCup2026TRNewsFragment.this.getActivityAs(FragmentActivity.class), url);
            }
        }

        @Override
        public String getEventName(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            return "RecyclerViewTouch_WorldCup2026TRNews";
        }

        @Override
        public String getEventLabel(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            // For example, tracking name "matches" and rowIndex 2 give "matches_2".
            return rhsSection.getTrackingName() + "_" + rowIndex;
        }

        @Override
        public Bundle getEventParams(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            Bundle tmp = new Bundle();
            // Uses the section's display name, not its tracking name, so item_name can differ from
            // the event label.
            tmp.putString("item_name", rhsSection.getName() + "_" + rowIndex);
            tmp.putString("item_category", "WorldCup2026TRNews");
            return tmp;
        }

    }

}
