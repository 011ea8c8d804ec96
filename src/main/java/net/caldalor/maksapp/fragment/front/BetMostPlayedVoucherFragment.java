/*
 * Shows the most played vouchers as a single unpaged list, with no selectors and no swipe refresh.
 * fetchFragmentData queues a GetBetMostPlayedVoucher request with this fragment as callback, and
 * onResponse passes the reply to the adapter.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.BetMostPlayedVoucherRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class BetMostPlayedVoucherFragment extends LinearListingFragment {

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    @Override
    public boolean isSelectorTabbarEnabled() {
        return false;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetMostPlayedVoucherRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // No parameters are sent, so every fetch makes the same request.
        Request request = RequestManager.getInstance().createRequest("GetBetMostPlayedVoucher", null, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void onResponse(Object requestParameters,
                           Object requestAction,
                           Map<String, String> parameters,
                           Map<String, String> headers) {

        super.onResponse(requestParameters, requestAction, parameters, headers);

        // Only the matching action, compared ignoring case, replaces the adapter's whole data set
        // and redraws the list.
        if(((String) requestAction).equalsIgnoreCase("GetBetMostPlayedVoucher")) {
            BetMostPlayedVoucherRecyclerAdapter adapter = getRecyclerAdapterAs(BetMostPlayedVoucherRecyclerAdapter.class);
            if(adapter != null) {
                // Despite its name, requestParameters is what the adapter receives here as its
                // list data.
                adapter.setData(requestParameters);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
