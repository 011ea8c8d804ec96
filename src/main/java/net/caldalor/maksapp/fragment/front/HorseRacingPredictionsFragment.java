/*
 * Loads three horse racing prediction lists, one request per id, and places each reply in an
 * adapter slot chosen by the id it was sent with. EDITORSCHOICE "1" goes to slot 1, TRUFBEAUTY "2"
 * to slot 2 and THEFOX "10" to slot 0.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.HorseRacingPredictionsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;

public class HorseRacingPredictionsFragment
        extends LinearListingFragment
{

    /**
     * These ids are both sent as the "id" parameter and matched in onResponse's switch, so each
     * value must stay unique.
     */
    public static final String EDITORSCHOICE = "1";
    public static final String TRUFBEAUTY = "2";
    public static final String THEFOX = "10";


    /*
     *
     * fetch methods
     *
     */

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        List<String> requestIds = Arrays.asList(
                HorseRacingPredictionsFragment.EDITORSCHOICE,
                HorseRacingPredictionsFragment.TRUFBEAUTY,
                HorseRacingPredictionsFragment.THEFOX
        );

        for (String currUserData : requestIds) {
            // A fresh map per request, so each request carries only its own id.
            TreeMap<String, String> requestParameters = new TreeMap<>();
            requestParameters.put("id", currUserData);
            Request request = RequestManager.getInstance().createRequest("GetHorseRacingPredictions", requestParameters, this);
            RequestQueue.getInstance().add(request);
        }
    }


    /*
     *
     * LinearListingFragment override methods
     *
     */

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new HorseRacingPredictionsRecyclerAdapter(this);
    }



    /*
     *
     * Request callbacks
     *
     */

    @Override
    public void onResponse(Object response, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        super.onResponse(response, userData, headerParams, bodyParams);

        HorseRacingPredictionsRecyclerAdapter horseRacingPredictionsRecyclerAdapter = getRecyclerAdapterAs(HorseRacingPredictionsRecyclerAdapter.class);
        // There is no userData check: any reply whose body parameters hold an id is routed by that
        // id.
        if (horseRacingPredictionsRecyclerAdapter != null && bodyParams.containsKey("id")) {
            String ePredictionTabType = bodyParams.get("id");
            if (ePredictionTabType != null && !ePredictionTabType.isEmpty()) {
                switch (ePredictionTabType) {
                    case EDITORSCHOICE  : horseRacingPredictionsRecyclerAdapter.setData( response, 1 ); break;
                    case TRUFBEAUTY     : horseRacingPredictionsRecyclerAdapter.setData( response, 2 ); break;
                    case THEFOX         : horseRacingPredictionsRecyclerAdapter.setData( response, 0 ); break;
                }
                // Runs after any non-empty id, including one that matched no case.
                horseRacingPredictionsRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

}
