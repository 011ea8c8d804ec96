/*
 * Shows a linear list of fixtures loaded from a configurable API, and opens a row's url when it is
 * tapped. fetchFragmentData reads the ApiName and QueryParameters entries from the fragment
 * parameters and queues a request with this fragment as the callback. onResponse passes the result
 * to the SimpleFixtureRecyclerAdapter built by getRecyclerViewAdapter, then scrolls to the
 * adapter's active row. SimpleFixtureTouchListener reports each tap with analytics names and
 * params keyed by section position, then opens the url.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.SimpleFixtureRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.UrlOpener;

public class SimpleFixtureFragment extends LinearListingFragment {

    //<< Fragment Methods

    @Override
    public void fetchFragmentData() {

        // The query parameters come back as a TreeMap, so they are in sorted key order when the
        // request is built.
        TreeMap<String, Object> queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());  // prepare query parameters
        String apiName = PrinerelDataUtils.getString("ApiName", getParameters());

        // Without an ApiName no request is queued, so this fragment gets no onResponse call from
        // here and the list keeps whatever the base class shows.
        if (apiName != null) {
            Request request = RequestManager.getInstance().createRequest(apiName, queryParameters, this);
            RequestQueue.getInstance().add(request);
        }
    }

    //<< Ui Requirements

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new SimpleFixtureRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new SimpleFixtureTouchListener();
    }

    //>> Ui Requirements
    //<< Contracts

    @Override
    public void onResponse(Object dataObj, Object requestTag, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        // The base class sees the response first. The adapter then gets the whole response and is
        // redrawn in full, not per item.
        super.onResponse(dataObj, requestTag, requestHeaders, requestParams);

        SimpleFixtureRecyclerAdapter adapter = getRecyclerAdapterAs(SimpleFixtureRecyclerAdapter.class);

        if (adapter != null) {
            adapter.setData(dataObj);
            adapter.notifyDataSetChanged();
        }

        // Scrolling only works through a LinearLayoutManager; any other layout manager leaves the
        // scroll position as it is.
        if (adapter != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Integer.MIN_VALUE marks "no active row", so the list keeps its current scroll in
            // that case. The scroll is also skipped when adapter is null, as in the block above.
            if (adapter.getActiveViewPosition() != Integer.MIN_VALUE) {
                linearLayoutManager.scrollToPosition(adapter.getActiveViewPosition());
            }
        }
    }

    //>> Contracts
    //<< Inner/inline Classes

    public class SimpleFixtureTouchListener extends RecyclerViewTouchListener {

        @Override
        public String getEventName(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            // Every tap reports this same event name; rows are told apart only by the label and
            // params below.
            return "RecyclerViewTouch_SimpleFixture";
        }

        @Override
        public String getEventLabel(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            // The label is the position inside the section, not the adapter position; for example,
            // sectionPosition 2 gives the label "2".
            return String.valueOf(sectionPosition);
        }

        @Override
        public Bundle getEventParams(int position, boolean itemInEdit, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(sectionPosition));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SimpleFixture");

            return params;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean itemInEdit, View view, int position, SectionConfig sectionConfig, int sectionPosition, Object sectionObj) {
            // The base listener gets the tap first, with the same arguments; only afterwards is
            // the row's url read and opened.
            super.onSingleTapUp(recyclerView,
                    itemInEdit,
                    view,
                    position,
                    sectionConfig,
                    sectionPosition,
                    sectionObj);

            String url = PrinerelDataUtils.getString("url", sectionObj);
            // The url comes from the tapped row's data and is opened against the enclosing
            // fragment's activity.
            UrlOpener.openUrl(SimpleFixtureFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }

    //>> Inner/inline Classes


}
