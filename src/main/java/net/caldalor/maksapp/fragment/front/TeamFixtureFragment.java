/*
 * Lists the fixture of the currently selected team. fetchFragmentData reads the team id from the
 * shared SelectedTeamData instance and queues a "GetTeamFixture" request with it as "teamId"; if
 * no team is selected it clears the adapter instead. onResponse loads each response into the
 * adapter and scrolls to the position the adapter reports as the first match not yet started.
 * Tapping a row opens the item's "commentaryUrl" when one is present, and the analytics hooks
 * report the tapped index.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.TeamFixtureRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;

import unnamed.UrlOpener;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.SelectedTeamData;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class TeamFixtureFragment extends LinearListingFragment {

    /**
     * Tap handler and analytics naming for fixture rows; the base handling always runs first
     * through super.
     */
    public class TeamFixtureTouchListener extends RecyclerViewTouchListener {
        @Override
        public void onSingleTapUp(final RecyclerView recyclerView, final boolean isHeader, final View view, final int groupIndex, final SectionConfig itemInfo,
                                  final int viewItemIndex, final Object pojo) {
            super.onSingleTapUp(recyclerView, isHeader, view, groupIndex, itemInfo, viewItemIndex, pojo);

            // A missing or empty commentaryUrl leaves the tap with no effect beyond the base
            // handling.
            final String url = PrinerelDataUtils.getString("commentaryUrl", pojo);

            if (url != null && !url.isEmpty()) {
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), url);
            }
        }

        @Override
        public String getEventName(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            return "RecyclerViewTouch_TeamFixture";
        }

        @Override
        public String getEventLabel(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            // The label is the plain item index, for example "3" for the fourth row.
            return String.valueOf(viewItemIndex);
        }

        @Override
        public Bundle getEventParams(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            final Bundle bundle = new Bundle();

            bundle.putString("item_name", String.valueOf(viewItemIndex));
            bundle.putString("item_category", "TeamFixture");

            return bundle;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new TeamFixtureRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new TeamFixtureTouchListener();
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        final TreeMap<String, String> params = new TreeMap<>();

        final String currentTeamId = SelectedTeamData.getInstance().getSelectedTeamId();

        if (currentTeamId != null) {
            params.put("teamId", currentTeamId);

            final Request request = RequestManager.getInstance().createRequest("GetTeamFixture", params, this);
            RequestQueue.getInstance().add(request);
        } else {
            // With no team selected, setting null data and notifying clears any fixture that is
            // still shown.
            final BaseJsonRecyclerAdapter adapter = getRecyclerAdapterAs(BaseJsonRecyclerAdapter.class);

            if (adapter != null) {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponse(Object response, Object tag,
                           Map<String, String> data, Map<String, String> headers) {
        // The tag is not checked, so every response delivered here is treated as fixture data.
        super.onResponse(response, tag, data, headers);

        final TeamFixtureRecyclerAdapter adapter = getRecyclerAdapterAs(TeamFixtureRecyclerAdapter.class);

        if (adapter != null) {
            adapter.setData(response);
            adapter.notifyDataSetChanged();
            // Scrolls to the row the adapter picks from the freshly set data, so setData must come
            // before this call.
            recyclerView.scrollToPosition(adapter.getFirstNotStartedMatchPosition());
        }
    }
}
