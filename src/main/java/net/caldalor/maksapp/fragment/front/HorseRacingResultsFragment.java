/*
 * Requests horse racing results once with no parameters, gives each reply whole to
 * HorseRacingRecyclerAdapter, and then refreshes the list.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.HorseRacingRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;

public class HorseRacingResultsFragment
        extends LinearListingFragment
{


    /*
     *
     * fetch methods
     *
     */

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        Request request = RequestManager.getInstance().createRequest("GetHorseRacingResults", null, this);
        RequestQueue.getInstance().add(request);
    }



    /*
     *
     * LinearListingFragment override methods
     *
     */

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new HorseRacingRecyclerAdapter(this);
    }



    /*
     *
     * Request callbacks
     *
     */

    @Override
    public void onResponse(Object response, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        super.onResponse(response, userData, headerParams, bodyParams);
        // Any reply, whatever its userData, is passed to the adapter; when the lookup returns null
        // the reply is dropped.
        HorseRacingRecyclerAdapter horseRacingRecyclerAdapter = getRecyclerAdapterAs(HorseRacingRecyclerAdapter.class);
        if (horseRacingRecyclerAdapter != null) {
            horseRacingRecyclerAdapter.setData(response);
            horseRacingRecyclerAdapter.notifyDataSetChanged();
        }
    }

}
