/*
 * Builds a sectioned list of each bet writer's vouchers through a two-stage fetch. First, a
 * "GetBetWriters" request returns the writers, and for each writer onResponse queues a
 * "GetBetWriterVouchers" request carrying that writer's id and name. When a writer's voucher list
 * is non-empty, a writer entry is inserted at its index 0 and the list is appended through addData
 * once runWhenRecyclerViewIdle runs the update. Since every writer has its own request, sections
 * are appended as each response is handled. Tapping a voucher that has an "id" opens its detail
 * page; swipe-to-refresh is on, while load-more and the selector tab bar are off.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.BetWritersVouchersRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Request;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;

public class BetWritersVouchersFragment extends LinearListingFragment {
    //
//  Requests the writers list; each writer's vouchers are requested when it arrives
//
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        Request r = RequestManager.getInstance().createRequest("GetBetWriters", null, this);
        RequestQueue.getInstance().add(r);
    }

    //  Set this to false to disable Swipe for Refresh Function
    @Override
    public boolean isSwipeRefreshViewEnabled() {
        return true;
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

    //
//  This method is declared to build & return Fragment dedicated RecyclerView Adapter
//
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new BetWritersVouchersRecyclerAdapter(this);
    }

    //
//  This method is declared to build & return Fragment dedicated RecyclerView TouchListener
//
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new BetWritersVouchersTouchListener();
    }

    //
//  BetWritersVouchersTouchListener RecyclerView TouchListener class
//
    public class BetWritersVouchersTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventName(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            return "RecyclerViewTouch_BetWritersVouchers";
        }

        @Override
        public String getEventLabel(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            // Combining the section key with the row index keeps equal row indexes in different
            // writers' sections apart; for example, section key K and itemIndex 0 give "K_0".
            return sectionConfig.getKey() + "_" + itemIndex;
        }

        @Override
        public Bundle getEventParams(int sectionType, boolean sectionHeader, SectionConfig sectionConfig, int itemIndex, Object item) {
            Bundle bundle = new Bundle();
            // item_name uses the section's name rather than its key.
            bundle.putString("item_name", sectionConfig.getName() + "_" + itemIndex);
            bundle.putString("item_category", "BetWritersVouchers");
            return bundle;
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean sectionHeader, View child, int sectionType, SectionConfig sectionConfig, int itemIndex, Object item) {
            super.onSingleTapUp(rv, sectionHeader, child, sectionType, sectionConfig, itemIndex, item);

            String id = PrinerelDataUtils.getString("id", item);
            // Rows without an "id" open nothing. The writer entry inserted in onResponse stores
            // its id under "writerId", not under "id".
            if (id != null) {
                UrlOpener.openUrl(BetWritersVouchersFragment.this.getActivityAs(FragmentActivity.class), "https://www.sportsnews.example/iddaa/kupon/detay/SXBV" + id + "SXQ");
            }
        }
    }

    //
//  This method is declared to handle Network Response
//
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, Object tag, Map<String, String> afterSuccessTriggersResultMap, Map<String, String> reqParms) {
        super.onResponse(response, tag, afterSuccessTriggersResultMap, reqParms);

        String sTag = (String) tag;

        // The instanceof test also guards the cast, so a response of another type under either tag
        // is ignored.
        if (sTag.equalsIgnoreCase("GetBetWriters") && response instanceof ItemList) {
            ItemList responseData = (ItemList) response;
            for (Object obj : responseData) {
                final String writerId = PrinerelDataUtils.getString("id", obj);
                final String writerName = PrinerelDataUtils.getString("name", obj);

                // onResponse reads these two entries back from its reqParms argument when this
                // writer's vouchers arrive, which is how each section gets its writer's id and
                // name.
                TreeMap reqParms2 = new TreeMap();
                reqParms2.put("writerId", writerId);
                reqParms2.put("writerName", writerName);

                Request r = RequestManager.getInstance().createRequest("GetBetWriterVouchers", reqParms2, this);
                RequestQueue.getInstance().add(r);
            }
        } else if (sTag.equalsIgnoreCase("GetBetWriterVouchers") && response instanceof ItemList) {

            final ItemList responseData = (ItemList) response;

            // Empty voucher lists are skipped, so a writer with no vouchers gets neither a section
            // nor a writer entry.
            if (!responseData.isEmpty()) {
                // Writer info goes first so the section shows whose vouchers follow
                ItemMap writerData = new ItemMap();
                writerData.put("writerId", reqParms.get("writerId"));
                writerData.put("writerName", reqParms.get("writerName"));

                // For example, [v1, v2] becomes [writer, v1, v2]. Because response and
                // responseData are the same list, addData receives this changed list.
                responseData.add(0, writerData);

                final BetWritersVouchersRecyclerAdapter adapter = getRecyclerAdapterAs(BetWritersVouchersRecyclerAdapter.class);
                if (adapter != null) {
                    // The adapter update goes through runWhenRecyclerViewIdle rather than being
                    // applied at once, and SECTION_UNKNOWN is passed instead of a specific section
                    // index.
                    runWhenRecyclerViewIdle(() -> {
                        adapter.addData(response);
                        adapter.notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN);
                    });
                }
            }
        }
    }
}
