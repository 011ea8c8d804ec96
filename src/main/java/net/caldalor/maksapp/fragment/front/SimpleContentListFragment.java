/*
 * Paged content list whose requests are built from the "QueryParameters" fragment parameter.
 * Placement-specific ids from SelectedTeamData are added to each request. League placements may
 * also queue a separate tokens request before the main list request. Responses are routed by API
 * name: the first page of content replaces the list, optionally with a premium banner, and later
 * pages are appended. Tokens and prizes responses go to their own setters. Taps open a row's "url"
 * only in sections 3, 4 and 5, and onLoadMore drives paging.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.SimpleContentRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.SelectedTeamData;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class SimpleContentListFragment extends LinearListingFragment
{
    @Override
    public void fetchFragmentData()
    {
        // Integer.MIN_VALUE marks the initial load, which sends no page parameters.
        fetchFragmentData(Integer.MIN_VALUE);
    }

    private void fetchFragmentData(int page)
    {
        TreeMap<String, Object> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());

        // For example, onLoadMore with newPage 1 calls this with 2, adding "page" = "2" and
        // "isLoadingMore" = "true".
        if (page != Integer.MIN_VALUE)
        {
            queryParameters.put("page", String.valueOf(page));
            queryParameters.put("isLoadingMore", String.valueOf(true));
        }

        // Placements without a case here, including the UNKNOWN default, add nothing further to
        // the query.
        Placement placement = (Placement) getPlacement(Placement.class, Placement.UNKNOWN.toString());

        switch (placement)
        {
            case SELECTED_TEAM_CONTENT:
                String teamId = SelectedTeamData.getInstance().getCategoryId();

                if (teamId != null)
                {
                    // TreeMap.put replaces any "catId" already copied from the parameters, so the
                    // selected team's category wins.
                    queryParameters.put("catId", teamId);
                }
                break;

            case SELECTED_TEAM_VIDEOS:
                String tagId = SelectedTeamData.getInstance().getTagId();

                if (tagId != null)
                {
                    queryParameters.put("tagId", tagId);
                }
                break;

            case LEAGUE_CONTENT:
                // The extra tokens request needs the flag parameter and a non-empty "catId" in the
                // copied query.
                if (!PrinerelDataUtils.getBoolean("LeagueBitexenTokensEnabled", getParameters()))
                {
                    break;
                }
                String categoryId = (String) queryParameters.get("catId");

                if (categoryId == null || categoryId.isEmpty())
                {
                    break;
                }

                // The tokens request carries only the category id and is queued before the main
                // list request.
                TreeMap<String, Object> bitexenTokensQueryParameters = new TreeMap<>();
                bitexenTokensQueryParameters.put("catId", categoryId);

                Request request = RequestManager.getInstance().createRequest("GetLeagueBitexenTokens", bitexenTokensQueryParameters, this);
                RequestQueue.getInstance().add(request);
                break;
        }

        // Falls back to "GetNewsByCategory" as the default name; onResponse resolves it the same
        // way to recognise the reply.
        String apiName = getApiName("GetNewsByCategory");

        Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        return new SimpleContentRecyclerAdapter(this, PrinerelDataUtils.getString("Location", getParameters()));
    }

    @Override
    public void onResponse(Object data, Object apiName, Map<String, String> headers, Map<String, String> parameters)
    {
        super.onResponse(data, apiName, headers, parameters);

        String api = (String) apiName;

        // Responses with a null or empty API name are ignored after the base handling.
        if (api == null || api.isEmpty())
        {
            return;
        }

        SimpleContentRecyclerAdapter recyclerAdapterAs = getRecyclerAdapterAs(SimpleContentRecyclerAdapter.class);

        if (recyclerAdapterAs == null)
        {
            return;
        }

        if (api.equalsIgnoreCase(getApiName("GetNewsByCategory")))
        {
            runWhenRecyclerViewIdle(() -> {
                // The first page replaces the content, and any later page is appended to it.
                if (BasePaginationRecyclerAdapter.isFirstPage(data))
                {
                    if (PrinerelDataUtils.getBoolean("IsPremiumBannerEnabled", getParameters()))
                    {
                        recyclerAdapterAs.setPremiumBannerData(data);
                    }

                    recyclerAdapterAs.setContentData(data);
                }
                else
                {
                    recyclerAdapterAs.addContentData(data);
                }
            });
        }
        else if (api.equalsIgnoreCase("GetLeagueBitexenTokens"))
        {
            // Tokens and prizes data are set immediately rather than waiting for the RecyclerView
            // to be idle.
            recyclerAdapterAs.setBitexenTokensData(data);
        }
        else if (api.equalsIgnoreCase("GetTeamBitexenPrizes"))
        {
            recyclerAdapterAs.setBitexenPrizesData(data);
        }
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener()
    {
        return new SimpleContentTouchListener();
    }

    public class SimpleContentTouchListener extends RecyclerViewTouchListener
    {
        @Override
        public String getEventName(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            return "RecyclerViewTouch_SimpleContent";
        }

        @Override
        public String getEventLabel(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            // The label joins section key and view type, for example key 3 and view type 2 give
            // "3_2"; the params use the section name instead.
            return section.getKey() + "_" + viewType;
        }

        @Override
        public Bundle getEventParams(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", section.getName() + "_" + viewType);
            bundle.putString("item_category", "SimpleContent");

            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView,
                                  boolean dataFetchedForAdapter,
                                  View view,
                                  int position,
                                  SectionConfig section,
                                  int viewType,
                                  Object data)
        {
            super.onSingleTapUp(recyclerView, dataFetchedForAdapter, view, position, section, viewType, data);

            String url = null;
            // Only sections 3, 4 and 5 are read for a "url"; taps elsewhere, or rows without a
            // URL, return without opening anything.
            int sectionType = section.getKey();
            if (sectionType == 3 ||
                    sectionType == 4 ||
                    sectionType == 5)
            {
                url = PrinerelDataUtils.getString("url", data);
            }

            if (url == null || url.isEmpty())
            {
                return;
            }

            UrlOpener.openUrl(SimpleContentListFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }

    @Override
    public void onLoadMore(@NonNull RecyclerView recyclerView, int newPage, int totalItemsCount)
    {
        super.onLoadMore(recyclerView, newPage, totalItemsCount);

        // Requests newPage + 1, so the page number sent is one above the value the scroll callback
        // reports.
        fetchFragmentData(newPage + 1);
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled()
    {
        return true;
    }

    /**
     * Read through getPlacement to choose which extra ids or requests a fetch adds.
     */
    public enum Placement
    {
        UNKNOWN,
        SELECTED_TEAM_CONTENT,
        SELECTED_TEAM_VIDEOS,
        LEAGUE_CONTENT
    }
}
