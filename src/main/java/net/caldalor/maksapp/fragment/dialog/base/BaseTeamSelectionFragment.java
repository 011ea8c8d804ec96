/*
 * Loads a list for team selection through a request named by this fragment's parameters and shows
 * the result in a recycler view. makeContentViewConnections binds the recycler view and the search
 * view. fetchFragmentData builds the request from the "ApiName" and "QueryParameters" entries and
 * queues it, and onResponse puts the returned data into the adapter. onResponse reads
 * recyclerView, so the view connections must be made before a response is handled.
 */
package net.caldalor.maksapp.fragment.dialog.base;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.TeamSelectRecyclerAdapter;
import net.caldalor.maksapp.fragment.transparent.TransparentFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class BaseTeamSelectionFragment extends TransparentFragment {

    private RecyclerView recyclerView;
    private SearchView searchView;

    private void initRecyclerView() {
        recyclerView = getView().findViewById(ViewIds2.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initSearchView() {
        searchView = getView().findViewById(ViewIds2.searchView);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // The query parameters come back as a TreeMap, so they reach the request sorted by key.
        TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());

        String apiName = PrinerelDataUtils.getString("ApiName", getParameters());
        // With no "ApiName" entry nothing is queued, and onResponse is not reached from this
        // fetch.
        if (apiName != null) {
            Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
            RequestQueue.getInstance().add(request);
        }
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        initRecyclerView();
        initSearchView();
    }

    @Override
    public void onResponse(Object data, Object headerInfo, Map<String, String> responseHeaders, Map<String, String> queryParameters) {
        super.onResponse(data, headerInfo, responseHeaders, queryParameters);
        // A later response reuses the existing adapter and needs notifyDataSetChanged to redraw.
        // The first response creates the adapter, and setAdapter draws it without that call.
        if (recyclerView.getAdapter() instanceof TeamSelectRecyclerAdapter) {
            TeamSelectRecyclerAdapter adapter = (TeamSelectRecyclerAdapter) recyclerView.getAdapter();
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            // getClass() passes the concrete subclass, not BaseTeamSelectionFragment.
            BaseSectionRecyclerAdapter adapter = new TeamSelectRecyclerAdapter(this, getClass());
            adapter.setData(data);
            recyclerView.setAdapter(adapter);
        }
    }
}
