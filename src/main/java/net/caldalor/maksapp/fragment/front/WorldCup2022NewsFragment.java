/*
 * Shows a single-column list of World Cup 2022 news. When the fragment fetches its data it queues
 * two requests, and onResponse routes each reply by its tag into setters of a
 * WorldCup2022RecyclerAdapter. Row taps go to the inner touch listener, which picks a link field
 * by section key and opens that link in the host activity. The same listener describes each tap
 * through an event name, label and params. The adapter built by getRecyclerViewAdapter is the
 * class onResponse looks up, so both must name the same adapter class.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.WorldCup2022RecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.RecyclerViewTouchListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

public class WorldCup2022NewsFragment extends LinearListingFragment {

    /* ******* */
    /* HELPERS */
    /* ******* */

    private void fetchHeadlines() {

        // The tags onResponse switches on are these same request names, so renaming one here needs
        // its case renamed too; no parameters are sent.
        Request request = RequestManager.getInstance().createRequest("GetHeadlinesWorldCup2022", null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchWeekMatches() {
        Request request = RequestManager.getInstance().createRequest("GetWeekMatchesWorldCup2022", null, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void fetchFragmentData() {

        // The base class's data is requested first; the two requests below are only queued here,
        // and their replies are handled by tag in onResponse.
        super.fetchFragmentData();

        fetchHeadlines();
        fetchWeekMatches();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // A new adapter is made on each call; onResponse looks up this same class, and any other
        // class would make every reply be ignored.
        return new WorldCup2022RecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new WorldCup2022NewsTouchListener();
    }

    @Override
    public void onResponse(Object sender, Object tag, Map<String, String> headers, Map<String, String> parameters) {

        // The base handler runs first for every reply, including tags this fragment does not
        // handle.
        super.onResponse(sender, tag, headers, parameters);

        // A reply is dropped if its tag is not a String or if no WorldCup2022RecyclerAdapter is
        // available.
        if (tag instanceof String && getRecyclerAdapterAs(WorldCup2022RecyclerAdapter.class) != null) {

            switch ((String) tag) {
                case "GetHeadlinesWorldCup2022":
                    // One headlines payload feeds three adapter sections, and each setter gets the
                    // same sender object.
                    getRecyclerAdapterAs(WorldCup2022RecyclerAdapter.class).setPremiumBannerData(sender);
                    getRecyclerAdapterAs(WorldCup2022RecyclerAdapter.class).setMainHeadlinesData(sender);
                    getRecyclerAdapterAs(WorldCup2022RecyclerAdapter.class).setOtherNewsData(sender);
                    break;
                case "GetWeekMatchesWorldCup2022":
                    getRecyclerAdapterAs(WorldCup2022RecyclerAdapter.class).setWeekMatchesData(sender);
                    break;
            }
        }
    }

    /* ************* */
    /* INNER CLASSES */
    /* ************* */

    public class WorldCup2022NewsTouchListener extends RecyclerViewTouchListener {

        @Override
        public void onSingleTapUp(RecyclerView view, boolean rowIsSection, View sectionView, int sectionIndex, SectionConfig section, int rowIndex, Object rowData) {

            super.onSingleTapUp(view, rowIsSection, sectionView, sectionIndex, section, rowIndex, rowData);

            // Stays null for any section key not listed below, so taps in those sections open
            // nothing.
            String url = null;

            // The section type decides which field of the row holds the link
            switch (section.getKey()) {
                case 1:
                case 3: {
                    url = PrinerelDataUtils.getString("url", rowData);
                }
                break;
                case 2: {
                    url = PrinerelDataUtils.getString("GA", rowData);
                }
                break;
            }

            // A null url, from an unlisted key or from getString, means no link is opened.
            if (url != null) {
                // The inner class is not static, so it can reach the enclosing fragment and get
                // its activity as a FragmentActivity.
                UrlOpener.openUrl(WorldCup2022NewsFragment.this.getActivityAs(FragmentActivity.class), url);
            }
        }

        @Override
        public String getEventName(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            return "RecyclerViewTouch_WorldCup2022";
        }

        @Override
        public String getEventLabel(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            // For example, tracking name "headlines" and rowIndex 4 give "headlines_4".
            return rhsSection.getTrackingName() + "_" + rowIndex;
        }

        @Override
        public Bundle getEventParams(int sectionIndex, boolean rowIsSection, SectionConfig rhsSection, int rowIndex, Object rowData) {
            Bundle tmp = new Bundle();
            // item_name uses the section's display name, not its tracking name, so it can differ
            // from the event label.
            tmp.putString("item_name", rhsSection.getName() + "_" + rowIndex);
            tmp.putString("item_category", "WorldCup2022");
            return tmp;
        }

    }
}
