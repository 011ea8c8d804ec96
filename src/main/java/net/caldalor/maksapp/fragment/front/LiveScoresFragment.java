/*
 * Shows live scores from the API named by the "ApiName" fragment parameter, with query values
 * taken from "QueryParameters". While its persistent listeners are registered, it also follows
 * match-selection changes from ObsalioManager and updates the matching row. With "FragmentType" 1,
 * it refetches on every tab selection and replaces each response with banner data built from
 * ObsalioManager's live scores; otherwise the response goes to the adapter as received. Adapter
 * changes are deferred through runWhenRecyclerViewIdle. The embed-message hooks supply the
 * empty-list text.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.LiveScoresRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.ItemMap;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.DefaultMatchSelectionListener;
import unnamed.MatchSelectionStatusListener;
import unnamed.ObsalioManager;
import unnamed.ScoreUtils;
import unnamed.DrawableResources;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.ViewIds2;

public class LiveScoresFragment extends LinearListingFragment
        implements MatchSelectionStatusListener
{
    /**
     * Parameter key whose int value is passed to the adapter's constructor.
     */
    public static final String TOGGLE_SWITCH_ENABLE_TYPE_KEY = "ToggleSwitchEnableType";
    /**
     * Only this API enables row taps, compared case-insensitively in isSingleTapEnabled.
     */
    private static final String GetFootballLiveScores = "GetFootballLiveScores";

    @Override
    public void fetchFragmentData()
    {
        fetchLiveScores();
    }

    /**
     * Without an "ApiName" parameter no request is queued and the list keeps its current contents.
     */
    private void fetchLiveScores()
    {
        TreeMap<String, Object> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        String apiName = PrinerelDataUtils.getString("ApiName", getParameters());

        if (apiName == null)
        {
            return;
        }

        Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public Boolean isAutoRefresingEnabledIfAvabible()
    {
        return true;
    }

    /**
     * Registers with ObsalioManager so onMatchSelectionStatusChanged is called;
     * removeFragmentPersistantListeners undoes it, and both must stay paired.
     */
    @Override
    public void addFragmentPersistantListeners()
    {
        super.addFragmentPersistantListeners();
        ObsalioManager.getInstance().addListener(this);
    }

    @Override
    public void removeFragmentPersistantListeners()
    {
        super.removeFragmentPersistantListeners();
        ObsalioManager.getInstance().removeListener(this);
    }

    /**
     * Only fragments of type 1 refetch on each tab selection; other types rely on the other fetch
     * paths.
     */
    @Override
    public void tabFragmentSelected()
    {
        super.tabFragmentSelected();
        if (getFragmentType() == 1)
        {
            fetchFragmentData();
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        // Each new adapter gets its own DefaultMatchSelectionListener.
        LiveScoresRecyclerAdapter adapter = new LiveScoresRecyclerAdapter(this, getToggleSwitchEnableType());
        adapter.setListener(new DefaultMatchSelectionListener());
        return adapter;
    }

    @Override
    public void onResponse(Object data, Object apiName, Map<String, String> headers, Map<String, String> parameters)
    {
        super.onResponse(data, apiName, headers, parameters);
        // Any String API name is accepted here, so every response this fragment receives updates
        // the adapter.
        if (apiName instanceof String)
        {
            LiveScoresRecyclerAdapter adapter = getRecyclerAdapterAs(LiveScoresRecyclerAdapter.class);
            if (adapter == null)
            {
                return;
            }

            // For type 1 the server payload is discarded and replaced by banner data built from
            // ObsalioManager's current live scores.
            if (getFragmentType() == 1)
            {
                data = ScoreUtils.createPremiumBannerData(ObsalioManager.getInstance().getData().getLiveScores());
            }

            // data is reassigned above, so the lambda needs this effectively final copy.
            final Object actualData = data;
            runWhenRecyclerViewIdle(() -> {
                // Both setters receive the same object, with the banner set before the scores.
                adapter.setLiveScoresPremiumBannerData(actualData);
                adapter.setLiveScoresData(actualData);
            });
        }
    }

    private int getToggleSwitchEnableType()
    {
        return PrinerelDataUtils.getInt(TOGGLE_SWITCH_ENABLE_TYPE_KEY, getParameters());
    }

    private int getFragmentType()
    {
        return PrinerelDataUtils.getInt("FragmentType", getParameters());
    }

    @Override
    public void onMatchSelectionStatusChanged(ItemMap matchInfoItem)
    {
        updateMatchIfAvaible(matchInfoItem);
    }

    /**
     * Does nothing before the view exists or when another adapter is attached; otherwise the row
     * update waits until the RecyclerView is idle.
     */
    public void updateMatchIfAvaible(ItemMap match)
    {
        RecyclerView recyclerView = this.recyclerView;

        if (recyclerView == null)
        {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LiveScoresRecyclerAdapter)
        {
            LiveScoresRecyclerAdapter recyclerAdapter = (LiveScoresRecyclerAdapter) adapter;
            runWhenRecyclerViewIdle(() -> recyclerAdapter.updateItem(match));
        }
    }

    /**
     * Enables the empty-state message that the following overrides describe, shown in the shared
     * embed container.
     */
    @Override
    public boolean isRecyclerEmbedMessageEnabled()
    {
        return true;
    }

    @Override
    public int recyclerEmbedMessageContainerId()
    {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public int recyclerEmbedMessageImageResId()
    {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle()
    {
        return "Maç yok";
    }

    @Override
    public String recyclerEmbedMessage()
    {
        return "Üzgünüz şu anda bu kriterlere uyan hiçbir maç yok.";
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener()
    {
        return new LiveScoresTouchListener();
    }

    public class LiveScoresTouchListener extends RecyclerViewTouchListener
    {
        @Override
        public boolean isSingleTapEnabled()
        {
            String apiName = PrinerelDataUtils.getString("ApiName", LiveScoresFragment.this.getParameters());
            // A missing "ApiName" disables taps; taps are enabled only for the
            // football live scores API.
            return GetFootballLiveScores.equalsIgnoreCase(apiName);
        }

        @Override
        public String getEventName(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            return "RecyclerViewTouch_LiveScores";
        }

        @Override
        public String getEventLabel(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            return String.valueOf(viewType);
        }

        @Override
        public Bundle getEventParams(int position, boolean longPressed, SectionConfig section, int viewType, Object data)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(viewType));
            bundle.putString("item_category", "LiveScores");

            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView,
                                  boolean dataFetchedForAdapter,
                                  View view,
                                  int position,
                                  SectionConfig section,
                                  int viewType,
                                  Object data)
        {
            super.onSingleTapUp(recyclerView, dataFetchedForAdapter, view, position, section, viewType, data);

            // Opens the row's "url" value in the hosting activity after the base tap handling.
            String url = PrinerelDataUtils.getString("url", data);
            UrlOpener.openUrl(LiveScoresFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }
}
