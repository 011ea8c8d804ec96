/*
 * Lists today's TV schedule. fetchFragmentData queues a single "GetTodayOnTv" request built from
 * the fragment's "QueryParameters", and onResponse gives the response to the adapter both as
 * schedule data and, unless the fragment sits inside a Euro2024TabLayoutFragment, as premium
 * banner data. Tapping a row whose section key is 1 opens that item's "redirectUrl"; the analytics
 * hooks tag events with the section key or name and the item index.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.TodayOnTvRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.maksapp.fragment.front.tablayout.Euro2024TabLayoutFragment;

import unnamed.UrlOpener;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class TodayOnTVFragment extends LinearListingFragment {

    private void fetchTodayOnTv() {
        // The parameters may be null; they are passed to createRequest as they are.
        final TreeMap<String, String> queryParams = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());

        final Request request = RequestManager.getInstance().createRequest("GetTodayOnTv", queryParams, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void fetchFragmentData() {
        fetchTodayOnTv();
    }

    public class TodayOnTvTouchListener extends RecyclerViewTouchListener {
        @Override
        public void onSingleTapUp(final RecyclerView recyclerView, final boolean isHeader, final View view, final int groupIndex, final SectionConfig itemInfo, final int viewItemIndex, final Object pojo) {
            super.onSingleTapUp(recyclerView, isHeader, view, groupIndex, itemInfo, viewItemIndex, pojo);

            // The section key selects how a tap is handled: only key 1 items carry a redirect URL,
            // and any other key leaves url null, so the tap does nothing beyond the base handling.
            final int layoutItemType = itemInfo.getKey();

            String url = null;
            switch (layoutItemType) {
                case 1:
                    url = PrinerelDataUtils.getString("redirectUrl", pojo);
            }

            if (url != null && !url.isEmpty()) {
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), url);
            }
        }

        @Override
        public String getEventName(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            return "RecyclerViewTouch_TodayOnTv";
        }

        @Override
        public String getEventLabel(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            // Combines section key and index, for example key 1 and index 4 give "1_4".
            return recyclerItemInfo.getKey() + "_" + viewItemIndex;
        }

        @Override
        public Bundle getEventParams(final int recyclerViewId, final boolean isHeader, final SectionConfig recyclerItemInfo, final int viewItemIndex, final Object pojo) {
            final Bundle bundle = new Bundle();

            // Uses the section name rather than its key, for example name "X" and index 4 give
            // "X_4".
            bundle.putString("item_name", recyclerItemInfo.getName() + "_" + viewItemIndex);
            bundle.putString("item_category", "TodayOnTv");

            return bundle;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new TodayOnTvRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new TodayOnTvTouchListener();
    }

    @Override
    public void onResponse(Object response, Object tag,
                           Map<String, String> data, Map<String, String> headers) {
        super.onResponse(response, tag, data, headers);

        if (tag instanceof String) {
            final String tagName = (String) tag;
            final TodayOnTvRecyclerAdapter todayOnTvRecyclerAdapter = getRecyclerAdapterAs(TodayOnTvRecyclerAdapter.class);

            if (todayOnTvRecyclerAdapter != null) {
                switch (tagName) {
                    case "GetTodayOnTv":
                        // The check compares exact classes, so a parent that subclasses
                        // Euro2024TabLayoutFragment still gets the banner; a fragment with no
                        // parent always gets it.
                        if (getParentFragment() == null || !getParentFragment().getClass().equals(Euro2024TabLayoutFragment.class)) {
                            todayOnTvRecyclerAdapter.setTodayOnTvPremiumBannerData(response);
                        }

                        // The schedule data is set in every case, after the optional banner.
                        todayOnTvRecyclerAdapter.setTodayOnTvData(response);
                        break;
                }
            }
        }
    }

}
