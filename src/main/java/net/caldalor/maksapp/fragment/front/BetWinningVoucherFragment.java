/*
 * Lists winning bet vouchers, fetched with optional month, year and order filters held in the
 * static betVoucherFilter set. The filter menu action opens BetVoucherFilterActivity under request
 * code 2311. When that activity returns RESULT_OK and any of the three filters reports a change,
 * the data is requested again. The response tagged "GetBetWiningVoucher" replaces the adapter's
 * data in full. Tapping a row opens a detail URL built from the item's "id" field, and
 * swipe-to-refresh, load-more and the selector tab bar are all turned off.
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

import net.caldalor.maksapp.activity.filter.BetVoucherFilterActivity;
import net.caldalor.maksapp.adapter.recycler.BetWinningVoucherRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.MenuIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;
import unnamed.VoucherFilterSet;
import unnamed.ViewIds2;

public class BetWinningVoucherFragment extends LinearListingFragment {

    //
//  Requests this Fragment's data, filtered by the selected month, year and order
//
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // A TreeMap keeps the parameters ordered by key. Each filter is added only when its value
        // is non-null and non-empty, so with nothing selected the map stays empty but is still
        // passed to the request.
        TreeMap<String, String> reqParms = new TreeMap<>();

        String month = betVoucherFilter.monthFilter.getValue();
        if (month != null && !month.isEmpty()) reqParms.put("month", month);

        String year = betVoucherFilter.yearFilter.getValue();
        if (year != null && !year.isEmpty()) reqParms.put("year", year);

        String order = betVoucherFilter.orderFilter.getValue();
        if (order != null && !order.isEmpty()) reqParms.put("order", order);

        // onResponse reacts only to a response whose tag equals this same name, ignoring case, so
        // the two strings have to stay in step.
        Request r = RequestManager.getInstance().createRequest("GetBetWiningVoucher", reqParms, this);
        RequestQueue.getInstance().add(r);
    }

    //  Set this to false to disable Swipe for Refresh Function
    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return false;
    }

    //  Set this to false to disable LoadMore Function
    @Override
    public boolean isLoadMoreRecyclerViewEnabled() {
        return false;
    }

    //  Set this to true to have Selector Tabbar in this Fragment
    @Override
    public boolean isSelectorTabbarEnabled() {
        return false;
    }

    @Override
    public boolean supressActivityOptionsMenu() {
        return true;
    }

    @Override
    public int getOptionsMenuResId() {
        return MenuIds.frg_bet_voucher;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance at the item. Only an item it leaves unhandled is
        // checked against the filter action, and any other id returns false.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            int id = item.getItemId();
            if (id == ViewIds2.action_select_filter) {
                // 2311 is the request code that onActivityResult matches. The Intent carries no
                // filter values, and the result handler reads the selection back from the static
                // betVoucherFilter instead.
                startActivityForResult(new Intent(getContext(), BetVoucherFilterActivity.class), 2311);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2311:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled result does nothing. A confirmed one refetches only when at
                    // least one of the three filters reports a change, so confirming an unchanged
                    // selection sends no new request.
                    if (betVoucherFilter.monthFilter.hasChanged() ||
                            betVoucherFilter.yearFilter.hasChanged() ||
                            betVoucherFilter.orderFilter.hasChanged()) {
                        fetchFragmentData();
                    }
                }
                break;
        }
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView Adapter
//
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetWinningVoucherRecyclerAdapter(this);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView TouchListener
//
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BetWinningVoucherTouchListener();
    }

    //
//  BetWinningVoucher RecyclerView TouchListener class
//
    public class BetWinningVoucherTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventName(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return "RecyclerViewTouch_BetWiningVoucher";
        }

        @Override
        public String getEventLabel(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            // The label is just the row index, with no section key; for example, itemIndex 4 gives
            // "4".
            return String.valueOf(itemIndex);
        }

        @Override
        public Bundle getEventParams(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(itemIndex));
            bundle.putString("item_category", "BetWiningVoucher");
            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean sectionHeader, View child, int sectionType, SectionConfig sectionConfig, int itemIndex, Object item) {
            super.onSingleTapUp(rv, sectionHeader, child, sectionType, sectionConfig, itemIndex, item);

            // The item's "id" is placed between a fixed prefix and suffix to form the detail URL,
            // which is opened with the hosting FragmentActivity.
            String id = PrinerelDataUtils.getString("id", item);
            String url = "https://www.sportsnews.example/iddaa/kupon/detay/SXBV" + id + "SXQ";
            UrlOpener.openUrl(BetWinningVoucherFragment.this.getActivityAs(FragmentActivity.class), url);
        }
    }

    /**
     * Because the field is static, all instances of this fragment share one filter set, and the
     * selection persists for as long as the class stays loaded.
     */
    public static VoucherFilterSet betVoucherFilter = new VoucherFilterSet();

    //
//  This method is declared to handle Network Response
//
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, Object tag, Map<String, String> afterSuccessTriggersResultMap, Map<String, String> reqParms) {
        super.onResponse(response, tag, afterSuccessTriggersResultMap, reqParms);

        String sTag = (String) tag;
        // The tag must be a String or the cast throws. A missing adapter drops the response;
        // otherwise setData replaces the list and a full notify redraws it.
        if (sTag.equalsIgnoreCase("GetBetWiningVoucher")) {
            BetWinningVoucherRecyclerAdapter adapter = getRecyclerAdapterAs(BetWinningVoucherRecyclerAdapter.class);
            if (adapter != null) {
                adapter.setData(response);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
