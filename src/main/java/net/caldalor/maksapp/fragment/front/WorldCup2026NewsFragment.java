/*
 * Builds a single-column World Cup 2026 news list from four queued requests: headlines, week
 * matches, videos and one league standings table. onResponse routes each reply by tag into a
 * setter of a WorldCup2026NewsRecyclerAdapter. The standings request carries a name that
 * onResponse reads back from its parameters and uses as the table title; the table is skipped when
 * that name is null or empty. Row taps go to the inner listener, which maps section keys to a link
 * field, opens the link in the host activity and reports the tap through an event name, label and
 * params.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.WorldCup2026NewsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class WorldCup2026NewsFragment extends LinearListingFragment {
    /* ******* */
    /* HELPERS */
    /* ******* */

    private void fetchHeadlines() {

        Request request = RequestManager.getInstance().createRequest("GetWorldCup2026Headlines", null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchWeekMatches() {
        // Only loc is sent; onResponse matches the reply by the GetWeekMatches tag, not by loc.
        TreeMap<String, String> params = new TreeMap<>();

        params.put("loc", "world_cup_2026");

        Request request = RequestManager.getInstance().createRequest("GetWeekMatches", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchVideos() {

        TreeMap<String,String> params = new TreeMap<>();

        // Both values are sent as strings exactly as written, and they are this request's only
        // parameters.
        params.put("type", "11");
        params.put("catId", "145");

        Request request = RequestManager.getInstance().createRequest("GetVideos", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchEuro2024CountryLeagueStandings(String stageId, String name) {

        // Starts from the map getSortedStringMap builds from the fragment's QueryParameters, then
        // sets type, stageId and name, which replace any entries already under those keys.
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
        return new WorldCup2026NewsRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new WorldCup2026NewsTouchListener();
    }

    @Override
    public void onResponse(Object sender, Object tag, Map<String, String> headers, Map<String, String> parameters) {

        super.onResponse(sender, tag, headers, parameters);

        // A reply is dropped if its tag is not a String or if no WorldCup2026NewsRecyclerAdapter
        // is available.
        if (tag instanceof String && getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class) != null) {

            switch ((String) tag) {
                case "GetWorldCup2026Headlines":
                    // One headlines payload fills three sections; each setter gets the same
                    // sender.
                    getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setPremiumBannerData(sender);
                    getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setMainHeadlinesData(sender);
                    getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setOtherNewsData(sender);
                    break;
                case "GetWeekMatches":
                    getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setWeekMatchesData(sender);
                    break;
                case "GetVideos":
                    // The videos reply is routed only by tag, so the type and catId sent with the
                    // request play no part here.
                    getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setVideoBoxData(sender);
                    break;
                case "GetFootballLeagueStandings": {
                    // Read from this call's parameters under name, the key the standings request
                    // sets; if it is null or "" no setter is called.
                    String leagueStandingsTitle = parameters.get("name");

                    if (!(leagueStandingsTitle == null || leagueStandingsTitle.isEmpty())) {
                        getRecyclerAdapterAs(WorldCup2026NewsRecyclerAdapter.class).setTeamLeagueStandingsData(sender, leagueStandingsTitle);
                    }
                }

            }

        }
    }

    public class WorldCup2026NewsTouchListener extends RecyclerViewTouchListener {

        @Override
        public void onSingleTapUp(RecyclerView view, boolean rowIsSection, View sectionView, int sectionIndex, SectionConfig section, int rowIndex, Object rowData) {

            super.onSingleTapUp(view, rowIsSection, sectionView, sectionIndex, section, rowIndex, rowData);

            // Stays null for section keys not listed below, so taps there open nothing.
            String url = null;

            // The section type decides which field of the row holds the link
            switch (section.getKey()) {
                // Keys 2, 4 and 6 read url and key 3 reads GA. These keys differ from the 2022
                // screen's keys, so they must match this screen's adapter sections.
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
                UrlOpener.openUrl(WorldCup2026NewsFragment.this.getActivityAs(FragmentActivity.class), url);
            }
        }

        @Override
        public String getEventName(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            return "RecyclerViewTouch_WorldCup2026News";
        }

        @Override
        public String getEventLabel(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            // For example, tracking name "videos" and rowIndex 0 give "videos_0".
            return rhsSection.getTrackingName() + "_" + rowIndex;
        }

        @Override
        public Bundle getEventParams(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            Bundle tmp = new Bundle();
            // Uses the section's display name, not its tracking name, so item_name can differ from
            // the label.
            tmp.putString("item_name", rhsSection.getName() + "_" + rowIndex);
            tmp.putString("item_category", "WorldCup2026News");
            return tmp;
        }
    }
}
