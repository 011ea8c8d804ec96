/*
 * Lists the winners of the "who is this" game: fetchActivityData queues GetWhoIsThisGameWinners
 * with no parameters, and the reply goes to a WhoIsThisWinnersRecyclerAdapter. When the list has
 * nothing to show, the embedded-message settings provide the title, text, image and container for
 * the empty state.
 */
package net.caldalor.maksapp.activity.detail;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.WhoIsThisWinnersRecyclerAdapter;

import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class WhoIsThisWinnersActivity extends DetailActivity {

    /**
     * The request name and the switch case in onResponse use this one constant, so the reply
     * always matches its request.
     */
    private static final String GetWhoIsThisGameWinners = "GetWhoIsThisGameWinners";

    @Override
    public
    void
    fetchActivityData() {
        super.fetchActivityData();

        Request detailDataRequest = RequestManager.getInstance().createRequest(GetWhoIsThisGameWinners, null, this);
        RequestQueue.getInstance().add(detailDataRequest);
    }

    @Override
    public
    int
    getContentViewResId() {
        return LayoutResIds.act_who_is_this_results;
    }

    @Override
    public
    RecyclerView.Adapter
    getRecyclerViewAdapter() {
        return new WhoIsThisWinnersRecyclerAdapter(this);
    }

    @Override
    public
    boolean
    isRecyclerEmbedMessageEnabled() {
        return true;
    }

    @Override
    public
    void
    onResponse(Object data, Object requestTag, Map<String, String> tickets, Map<String, String> jsonKeys) {
        super.onResponse(data, requestTag, tickets, jsonKeys);

        // Replies with a non-String tag are left to the base class.
        if (!(requestTag instanceof String)) {
            return;
        }

        WhoIsThisWinnersRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(WhoIsThisWinnersRecyclerAdapter.class);
        // Nothing is shown if the adapter is not a WhoIsThisWinnersRecyclerAdapter.
        if (recyclerAdapter == null) {
            return;
        }

        switch ((String) requestTag) {
            case GetWhoIsThisGameWinners:
                // The reply replaces the adapter data, then the whole list is redrawn.
                recyclerAdapter.setData(data);
                recyclerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public
    String
    recyclerEmbedMessage() {
        // Body text of the empty-state message, paired with the title from
        // recyclerEmbedMessageTitle.
        return "Henüz gerçekleşmiş bir etkinlik bulunmamaktadır. Lütfen daha sonra tekrar deneyin";
    }

    @Override
    public
    int
    recyclerEmbedMessageContainerId() {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public
    int
    recyclerEmbedMessageImageResId() {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public
    String
    recyclerEmbedMessageTitle() {
        return "Sonuç yok";
    }
}
