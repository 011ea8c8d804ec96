/*
 * Builds a Euro 2024 news page from four requests started together in fetchFragmentData:
 * headlines, week matches, videos and the standings of one fixed group. onResponse routes each
 * reply by request name to the matching adapter setters, so each part of the page is filled when
 * its own reply is handled. Tapping a row opens a link read from that row's data, and the section
 * type decides which field holds the link.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.Euro2024TRNewsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.UrlOpener;

public class Euro2024TRNewsFragment extends LinearListingFragment
{

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Public Methods                                                                                                                  //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new Euro2024TRNewsRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // Each reply is handled by its own branch in onResponse, so none of these requests waits
        // on another.
        fetchHeadlines();
        fetchWeekMatches();
        fetchVideos();

        // The stage id and group name are fixed here. onResponse reads the group name back from
        // resourceTypes under "name" and skips the reply if it is empty.
        fetchEuro2024CountryLeagueStandings("894793", "D Grubu");
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        // Supplies the tap handler defined below, which opens links for tapped rows.
        return new NewsItemTapListener();
    }

    @Override
    public void onResponse(Object data, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes)
    {
        super.onResponse(data, requestName, parameters, resourceTypes);

        if (requestName instanceof String) {
            Euro2024TRNewsRecyclerAdapter recyclerViewAdapter = getRecyclerAdapterAs(Euro2024TRNewsRecyclerAdapter.class);

            if (recyclerViewAdapter != null) {
                switch ((String) requestName) {
                    case "GetFootballLeagueStandings": {
                        // The group name labels the standings block. A missing or empty name drops
                        // the reply.
                        String groupName = resourceTypes.get("name");
                        if ((groupName != null) && groupName.isEmpty() == false) {
                            recyclerViewAdapter.setTeamLeagueStandingsData(data, groupName);
                        }

                        break;
                    }

                    case "GetEuro2024TRHeadlines": {
                        // One headlines reply feeds three adapter parts: the premium banner, the
                        // main headlines and the other news, each given the same data.
                        recyclerViewAdapter.setPremiumBannerData(data);
                        recyclerViewAdapter.setMainHeadlinesData(data);
                        recyclerViewAdapter.setOtherNewsData(data);

                        break;
                    }

                    case "GetWeekMatches": {
                        recyclerViewAdapter.setWeekMatchesData(data);

                        break;
                    }

                    case "GetVideos": {
                        recyclerViewAdapter.setVideoBoxData(data);

                        break;
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Private Methods                                                                                                                 //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void fetchEuro2024CountryLeagueStandings(String stageId, String groupName) {
        // Same request shape as the standings fragment uses: the base "QueryParameters" plus type
        // "week", stageId and name.
        Map<String, String> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        queryParameters.put("type", "week");
        queryParameters.put("stageId", stageId);
        queryParameters.put("name", groupName);

        Request request = RequestManager.getInstance().createRequest("GetFootballLeagueStandings", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchHeadlines() {
        // This request and the two below it send no query parameters of their own.
        Request request = RequestManager.getInstance().createRequest("GetEuro2024TRHeadlines", null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchWeekMatches() {
        Request request = RequestManager.getInstance().createRequest("GetWeekMatches", null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchVideos() {
        Request request = RequestManager.getInstance().createRequest("GetVideos", null, this);
        RequestQueue.getInstance().add(request);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    News Item Tap Listener                                                                                                           //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class NewsItemTapListener extends RecyclerViewTouchListener {
        /**
         * Every row tap shares one event name, and the label and params tell the rows apart.
         */
        @Override
        public String getEventName(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            return "RecyclerViewTouch_Euro2024TRNews";
        }

        @Override
        public String getEventLabel(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            // For example, tracking name "Videos" and row type 2 give "Videos_2".
            return sectionConfig.getTrackingName() + "_" + rowType;
        }

        @Override
        public Bundle getEventParams(int screenId, boolean isServiceReply, SectionConfig sectionConfig, int rowType, Object data) {
            Bundle logProperties = new Bundle();
            // item_name uses the section's name, not its tracking name, so it can differ from the
            // label.
            logProperties.putString("item_name", sectionConfig.getName() + "_" + rowType);
            logProperties.putString("item_category", "Euro2024TRNews");

            return logProperties;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean isServiceReply, View view, int screenId, SectionConfig sectionConfig, int rowType, Object data) {
            // The super call runs for every tap, including taps that open nothing.
            super.onSingleTapUp(recyclerView, isServiceReply, view, screenId, sectionConfig, rowType, data);

            String url = null;

            // Section types 2, 4 and 6 carry a "url" field, type 3 carries it under "GA"
            switch (sectionConfig.getKey()) {
                case 2:
                case 4:{
                    url = PrinerelDataUtils.getString("url", data);
                    break;
                }
                case 3:{
                    url = PrinerelDataUtils.getString("GA", data);
                    break;
                }
                case 6:{
                    url = PrinerelDataUtils.getString("url", data);
                    break;
                }
                default:
                    break;
            }

            // Sections other than 2, 3, 4 and 6, or rows without the field, leave url null, and
            // the tap opens nothing.
            if (url != null)
            {
                // The link is opened from this fragment's host activity, taken as a
                // FragmentActivity.
                UrlOpener.openUrl(Euro2024TRNewsFragment.this.getActivityAs(FragmentActivity.class), url);
            }
        }
    }
}
