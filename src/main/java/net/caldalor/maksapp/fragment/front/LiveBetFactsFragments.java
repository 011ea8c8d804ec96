/*
 * Requests live bet facts once and hands each reply to LiveBetFactsAdapter. It also turns on the
 * recycler embed message, supplying its image, title, text and container id for whenever the base
 * class shows it.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.LiveBetFactsAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class LiveBetFactsFragments
        extends LinearListingFragment
{


    /*
     *
     * fetch methods
     *
     */

    @Override
    public void fetchFragmentData() {
        Request request = RequestManager.getInstance().createRequest("GetLiveBetFacts", null, this);
        RequestQueue.getInstance().add(request);
    }



    /*
     *
     * LinearListingFragment override methods
     *
     */

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LiveBetFactsAdapter(this);
    }

    /*
     *
     * Embed message related methods
     *
     */

    @Override
    public boolean isRecyclerEmbedMessageEnabled() {
        // Turns the embed message on; the methods below give its image, title, text and the view
        // that holds it.
        return true;
    }

    @Override
    public int recyclerEmbedMessageImageResId() {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle() {
        // The title and the message below are fixed strings in the code, not loaded from
        // resources; the message is written with Unicode escapes.
        return "Analiz yok";
    }

    @Override
    public String recyclerEmbedMessage() {
        return "\u00dczg\u00fcn\u00fcz \u015fu anda bu kriterlere uyan hi\u00e7bir analiz yok.";
    }

    @Override
    public int recyclerEmbedMessageContainerId() {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }


    /*
     *
     * Request callbacks
     *
     */

    @Override
    public void onResponse(Object response, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        super.onResponse(response, userData, headerParams, bodyParams);
        LiveBetFactsAdapter liveBetFactsAdapter = getRecyclerAdapterAs(LiveBetFactsAdapter.class);
        // Any reply, whatever its userData, replaces the adapter data, and the list is then
        // refreshed.
        if (liveBetFactsAdapter != null) {
            liveBetFactsAdapter.setData(response);
            liveBetFactsAdapter.notifyDataSetChanged();
        }
    }

}
