/*
 * Loads a lineup list for a listing screen. fetchFragmentData sends one request whose API name and
 * query both come from the fragment's parameters, with this fragment as its callback. onResponse
 * then gives every response to the FirstElevenLineupsRecyclerAdapter that getRecyclerViewAdapter
 * creates.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.FirstElevenLineupsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

/**
 * İlk 11
 */
public class FirstElevenLineupsFragment extends LinearListingFragment {

    private void fetchLineups() {
        // The API name is not fixed here but read from the "ApiName" parameter, so the same screen
        // can serve different endpoints.
        final String apiName = PrinerelDataUtils.getString("ApiName", getParameters());
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        // As a TreeMap put, this replaces any "app" value already supplied in QueryParameters.
        queryParameters.put("app", requireContext().getPackageName());

        final RequestManager requestManager = RequestManager.getInstance();
        // If the manager or the created request is null, nothing is queued and the list stays
        // unfilled.
        if (requestManager != null) {
            final Request request = requestManager.createRequest(apiName, queryParameters, this);
            if (request != null) {
                RequestQueue.getInstance().add(request);
            }
        }
    }

    // fetchFragmentData
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        fetchLineups();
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

        // There is no tag check, so any response reaching this fragment is passed on; the adapter
        // step is skipped when getRecyclerAdapterAs returns null.
        final FirstElevenLineupsRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(FirstElevenLineupsRecyclerAdapter.class);
        if (recyclerAdapter != null) {
            recyclerAdapter.setLineupsData(response);
        }
    }
}
