/*
 * Shows the Euro 2024 fixture list from a single request, named by GetEuro2024Fixture, that is
 * sent without query parameters when the fragment fetches its data. onResponse reads the reply as
 * a list of sections. If the list holds at least one section, it is handed to the adapter as
 * unknown-section data and the whole list is redrawn.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.Euro2024FixtureRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class Euro2024FixtureFragment extends LinearListingFragment {
    /**
     * Request name. onResponse can use it as a switch label because it is a compile-time constant.
     */
    public static final String GetEuro2024Fixture = "GetEuro2024Fixture";

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Public Methods                                                                                                                  //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new Euro2024FixtureRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // Sent after the base class's own fetch has run.
        fetchGetEuro2024Fixture();
    }

    @Override
    public void onResponse(Object data, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes) {
        super.onResponse(data, requestName, parameters, resourceTypes);

        // Replies whose name is not a String, or that arrive while no matching adapter is found,
        // are ignored.
        if (requestName instanceof String) {
            Euro2024FixtureRecyclerAdapter recyclerViewAdapter = getRecyclerAdapterAs(Euro2024FixtureRecyclerAdapter.class);

            if (recyclerViewAdapter != null) {
                switch ((String) requestName) {
                    case GetEuro2024Fixture: {
                        // A null or empty list leaves the adapter's current data and rows as they
                        // were.
                        AbstractCollection sectionDataArray = PrinerelDataUtils.getList(null, data);
                        if ((sectionDataArray != null) && !sectionDataArray.isEmpty()) {
                            // SECTION_UNKNOWN is given as the section for the whole array.
                            // notifyDataSetChanged then rebinds every row, not only the changed
                            // ones.
                            recyclerViewAdapter.setData(sectionDataArray, BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }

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

    private void fetchGetEuro2024Fixture() {
        // Passing null means this fragment adds no query parameters of its own.
        Request request = RequestManager.getInstance().createRequest(GetEuro2024Fixture, null, this);
        RequestQueue.getInstance().add(request);
    }
}
