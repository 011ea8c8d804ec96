/*
 * Lists transfer room content from a single "GetTransferRoom" request that has no query
 * parameters, with swipe-to-refresh turned on. Each response whose tag matches, ignoring case,
 * replaces the adapter data and refreshes the list.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.TransferRoomRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

public class TransferRoomFragment extends LinearListingFragment {

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new TransferRoomRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // Null parameters: the request carries no query values.
        final Request request = RequestManager.getInstance().createRequest("GetTransferRoom", null, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void onResponse(final Object response, final Object tag, final Map<String, String> data, final Map<String, String> headers) {
        super.onResponse(response, tag, data, headers);

        // The tag is cast without a type check and compared ignoring case, so a differently cased
        // tag still matches.
        String tagName = (String) tag;

        if (tagName.equalsIgnoreCase("GetTransferRoom")) {
            final TransferRoomRecyclerAdapter adapter = getRecyclerAdapterAs(TransferRoomRecyclerAdapter.class);

            if (adapter != null) {
                adapter.setData(response);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
