/*
 * Loads one list from the API named by the "ApiName" parameter, with query values taken from
 * "QueryParameters". Every response replaces the PanoramaRecyclerAdapter data and redraws all
 * rows.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.PanoramaRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.PrinerelDataUtils;

public class PanoramaFragment extends LinearListingFragment
{
    @Override
    public void fetchFragmentData()
    {
        TreeMap<String, Object> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        String apiName = PrinerelDataUtils.getString("ApiName", getParameters());

        // Without an "ApiName" parameter nothing is requested.
        if (apiName == null)
        {
            return;
        }

        Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        return new PanoramaRecyclerAdapter(this);
    }

    @Override
    public void onResponse(Object data, Object apiName, Map<String, String> headers, Map<String, String> parameters)
    {
        super.onResponse(data, apiName, headers, parameters);
        // The API name is not checked, so any response delivered to this fragment replaces the
        // adapter data; notifyDataSetChanged then redraws every row.
        PanoramaRecyclerAdapter adapter = getRecyclerAdapterAs(PanoramaRecyclerAdapter.class);

        if (adapter != null)
        {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }
}
