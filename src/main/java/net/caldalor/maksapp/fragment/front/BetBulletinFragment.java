/*
 * Lists a bet bulletin fetched from the server and narrowed by the league and date held in a
 * static filter object. fetchFragmentData sends a GetBetBulletin request built from those filter
 * values, with this fragment as callback, and onResponse hands the returned data to the adapter in
 * one piece. The options menu opens a filter screen for a result; coming back with RESULT_OK and a
 * changed league or date triggers a new fetch. Tapping a row opens a detail page built from that
 * row's id.
 */
package net.caldalor.maksapp.fragment.front;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.filter.BetBulletinFilterActivity;
import net.caldalor.maksapp.adapter.recycler.BetBulletinRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.BetBulletinFilter;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.ViewIds2;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.MenuIds;

public class BetBulletinFragment extends LinearListingFragment {

    /**
     * Request code used to start the filter screen; onActivityResult only considers a refetch for
     * results carrying this code.
     */
    private static final int REQUEST_CODE_SELECT_FILTER = 2310;

    /**
     * Static, so a single filter state is shared by every instance and outlives any one fragment;
     * fetchFragmentData reads its league and date values and onActivityResult checks whether
     * either reports a change.
     */
    public static BetBulletinFilter betBulletinFilter = new BetBulletinFilter();

    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return false;
    }

    /**
     * Paging is off, so each response replaces the whole list instead of appending a page.
     */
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
        return new BetBulletinRecyclerAdapter(this);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // TreeMap keeps the keys sorted. League and date are added only when non-null and
        // non-empty, while order is always set; e.g. league "A" with an empty date gives
        // {league=A, order=date}.
        TreeMap parameters = new TreeMap();
        String league = betBulletinFilter.leagueFilter.getValue();
        if(league != null && !league.isEmpty()) {
            parameters.put("league", league);
        }
        String date = betBulletinFilter.dateFilter.getValue();
        if(date != null && !date.isEmpty()) {
            parameters.put("date", date);
        }
        parameters.put("order", "date");

        // This fragment is passed as the callback, so the reply comes back through onResponse
        // under the GetBetBulletin action.
        Request request = RequestManager.getInstance().createRequest("GetBetBulletin", parameters, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BetBulletinTapListener();
    }

    @Override
    public int getOptionsMenuResId() {
        return MenuIds.frg_bet_bulletin;
    }

    @Override
    public boolean supressActivityOptionsMenu() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets first claim on the selected item; only when it declines is the
        // filter action checked.
        boolean ret = super.onOptionsItemSelected(item);
        if(ret) {
            return true;
        }
        if(item.getItemId() == ViewIds2.action_select_filter) {
            Intent intent = new Intent(getContext(), BetBulletinFilterActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_FILTER);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_SELECT_FILTER) {
            // A refetch needs both RESULT_OK and a change in at least one of the two filters;
            // cancelling, or confirming unchanged filters, keeps the current list.
            if(resultCode == Activity.RESULT_OK && (betBulletinFilter.leagueFilter.hasChanged() || betBulletinFilter.dateFilter.hasChanged())) {
                fetchFragmentData();
            }
        }
    }

    @Override
    public void onResponse(Object requestParameters,
                           Object requestAction,
                           Map<String, String> parameters,
                           Map<String, String> headers) {

        super.onResponse(requestParameters, requestAction, parameters, headers);

        // The action is cast to String and compared ignoring case.
        if(((String) requestAction).equalsIgnoreCase("GetBetBulletin")) {
            BetBulletinRecyclerAdapter adapter = getRecyclerAdapterAs(BetBulletinRecyclerAdapter.class);
            if(adapter != null) {
                // The whole response replaces the adapter's data and the list is redrawn in full.
                adapter.setData(requestParameters);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class BetBulletinTapListener extends RecyclerViewTouchListener {
        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean isHeader, View touchedView, int gravity,
                                  SectionConfig sectionConfig, int viewTypeOfItem, Object item) {
            super.onSingleTapUp(recyclerView, isHeader, touchedView, gravity, sectionConfig, viewTypeOfItem, item);

            // The detail address is the row's id placed between a fixed prefix and suffix, then
            // opened from the hosting activity.
            String url = "https://www.sportsportal.example/iddaa/bulten/detay/SXBB" + PrinerelDataUtils.getString("id", item) + "SXQ";
            UrlOpener.openUrl(getActivityAs(FragmentActivity.class), url);
        }
        /**
         * The event hooks report the item's view type as label and as item_name, under a fixed
         * event name and a fixed category.
         */
        @Override
        public String getEventLabel(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig,
                                         int viewTypeOfItem, Object item) {
            return String.valueOf(viewTypeOfItem);
        }
        @Override
        public String getEventName(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig,
                                            int viewTypeOfItem, Object item) {
            return "RecyclerViewTouch_BetBulletin";
        }
        @Override
        public Bundle getEventParams(int viewTypeOfView, boolean isHeader, SectionConfig sectionConfig,
                                         int viewTypeOfItem, Object item) {
            Bundle params = new Bundle();
            params.putString("item_name", String.valueOf(viewTypeOfItem));
            params.putString("item_category", "BetBulletin");
            return params;
        }
    }
}
