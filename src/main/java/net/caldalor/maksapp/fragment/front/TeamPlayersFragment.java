/*
 * Lists a team's squad and shows an embedded "no squad" message when the list is empty.
 * fetchFragmentData builds query parameters from the fragment's "QueryParameters" entry, fills in
 * "teamId" from the shared SelectedTeamData when the parameters lack one, and queues
 * "GetTeamPlayers"; if no parameters remain at all it clears the adapter. Each response replaces
 * the adapter data. Tapping a player opens SearchActivity as a search for that player's name.
 */
package net.caldalor.maksapp.fragment.front;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.adapter.recycler.TeamPlayersRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;

import unnamed.DrawableResources;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SelectedTeamData;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class TeamPlayersFragment extends LinearListingFragment {

    @Override
    public int recyclerEmbedMessageImageResId() {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle() {
        // Title of the empty-list message; the method below gives its body text.
        return "Kadro yok";
    }

    @Override
    public String recyclerEmbedMessage() {
        return "Üzgünüz şu anda kadro oluşturulmamış";
    }

    @Override
    public boolean isRecyclerEmbedMessageEnabled() {
        return true;
    }

    /**
     * Turns a tap on a player row into a search, and names the analytics event after the tapped
     * index.
     */
    public class TeamPlayersTouchListener extends RecyclerViewTouchListener {
        @Override
        public void onSingleTapUp(final RecyclerView recyclerView, final boolean isHeader, final View view, final int groupIndex, final SectionConfig itemInfo,
                                  final int viewItemIndex, final Object pojo) {
            super.onSingleTapUp(recyclerView, isHeader, view, groupIndex, itemInfo, viewItemIndex, pojo);

            final Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.setAction(Intent.ACTION_SEARCH);

            // The name is read from the tapped item's data and passed on even if it is null.
            final String name = PrinerelDataUtils.getString("name", pojo);

            // SearchManager.QUERY is the standard extra key read for ACTION_SEARCH intents.
            intent.putExtra(SearchManager.QUERY, name);
            startActivity(intent);
        }

        @Override
        public String getEventName(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            return "RecyclerViewTouch_TeamPlayers";
        }

        @Override
        public String getEventLabel(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            return String.valueOf(viewItemIndex);
        }

        @Override
        public Bundle getEventParams(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            final Bundle bundle = new Bundle();

            bundle.putString("item_name", String.valueOf(viewItemIndex));
            bundle.putString("item_category", "TeamPlayers");

            return bundle;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new TeamPlayersRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new TeamPlayersTouchListener();
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // Parameters passed to the fragment, if any, are the starting set; null is replaced by an
        // empty map so keys can be added.
        TreeMap<String, String> queryParams = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());

        if (queryParams == null) {
            queryParams = new TreeMap<>();
        }

        // A teamId already in the fragment's parameters wins over the globally selected team.
        if (!queryParams.containsKey("teamId")) {
            final String currentTeamId = SelectedTeamData.getInstance().getSelectedTeamId();
            if (currentTeamId != null) {
                queryParams.put("teamId", currentTeamId);
            }
        }

        // Any parameter at all, not only teamId, is enough to send the request.
        if (!queryParams.isEmpty()) {
            final Request request = RequestManager.getInstance().createRequest("GetTeamPlayers", queryParams, this);
            RequestQueue.getInstance().add(request);
        } else {
            // Empty parameters mean there is no team to ask for, so the list is cleared instead.
            final BaseJsonRecyclerAdapter adapter = getRecyclerAdapterAs(BaseJsonRecyclerAdapter.class);

            if (adapter != null) {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> data, Map<String, String> headers) {
        // The tag is not checked, so every response delivered here replaces the squad data.
        super.onResponse(response, tag, data, headers);

        final TeamPlayersRecyclerAdapter teamPlayersRecyclerAdapter = getRecyclerAdapterAs(TeamPlayersRecyclerAdapter.class);

        if (teamPlayersRecyclerAdapter != null) {
            teamPlayersRecyclerAdapter.setData(response);
            teamPlayersRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
