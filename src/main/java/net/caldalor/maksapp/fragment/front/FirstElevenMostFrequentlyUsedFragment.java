/*
 * Shows the most frequently used first-eleven items in a two-column grid. fetchFragmentData sends
 * one request named GetFirstElevenMostFrequentlyUsed. onResponse passes only responses with that
 * tag to the FirstElevenMostFrequentlyUsedRecyclerAdapter. While laying out, the span lookup asks
 * that same adapter for each row's view type to decide whether the row takes half or all of the
 * width. A single offset decoration sets the spacing between cells.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.FirstElevenMostFrequentlyUsedRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.decorators.RecyclerItemBasicOffsetDecoration;
import net.caldalor.maksapp.fragment.dedicated.front.ListingFragment;

import unnamed.PrinerelDataUtils;
import unnamed.DimensionResources;
import unnamed.ListUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;

/**
 * İlk 11 > En Sık Kullanılanlar
 */
public class FirstElevenMostFrequentlyUsedFragment extends ListingFragment {

    /**
     * This is used both as the API name given to createRequest and as the tag that onResponse
     * matches against.
     */
    private static final String GetFirstElevenMostFrequentlyUsed = "GetFirstElevenMostFrequentlyUsed";

    private void fetchMostFrequentlyUsed() {
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        // The package name goes under "app" and replaces any value of that key already in
        // QueryParameters.
        queryParameters.put("app", requireContext().getPackageName());

        final Request request = RequestManager.getInstance().createRequest(GetFirstElevenMostFrequentlyUsed, queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    // fetchFragmentData
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        fetchMostFrequentlyUsed();
    }

    // getItemDecorations
    @Override
    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        final RecyclerView.ItemDecoration decoration = new RecyclerItemBasicOffsetDecoration(requireContext(), DimensionResources.frg_first_eleven_most_frequently_used_recycler_view_spacing);
        return ListUtils.listOf(decoration);
    }

    // getLayoutManager
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The grid has two spans per row, and MostFrequentlyUsedSpanSizeLookup decides how many of
        // them each item takes.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new MostFrequentlyUsedSpanSizeLookup());

        return layoutManager;
    }

    /**
     * An inner, non-static class, so it can read the fragment's recyclerView whenever the grid
     * asks for a span size.
     */
    public class MostFrequentlyUsedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            final RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter instanceof FirstElevenMostFrequentlyUsedRecyclerAdapter) {
                final FirstElevenMostFrequentlyUsedRecyclerAdapter mostFrequentlyUsedRecyclerAdapter = (FirstElevenMostFrequentlyUsedRecyclerAdapter) recyclerAdapter;
                final String viewTypeString = mostFrequentlyUsedRecyclerAdapter.getItemViewTypeStringWithPosition(position);
                // A "vertical" item, compared with case ignored, takes one span, so two of them
                // sit side by side. Any other type takes both spans and fills its row. For
                // example, the types vertical, vertical, then any other type give one row of two
                // cells followed by one full-width row.
                return (viewTypeString.equalsIgnoreCase("vertical")) ? 1 : 2;
            } else {
                // Until this adapter is attached, every position spans the full width.
                return 2;
            }
        }
    }

    // getRecyclerViewAdapter
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new FirstElevenMostFrequentlyUsedRecyclerAdapter(this);
    }

    // onResponse
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> request_parameters, Map<String, String> response_parameters) {
        super.onResponse(response, tag, request_parameters, response_parameters);

        // Responses with a non-String tag, or with any other tag, go no further than the
        // superclass call.
        if (tag instanceof String) {
            final String tagString = (String) tag;
            if (tagString.equals(GetFirstElevenMostFrequentlyUsed)) {
                final FirstElevenMostFrequentlyUsedRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(FirstElevenMostFrequentlyUsedRecyclerAdapter.class);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setMostFrequentlyUsedData(response);
                }
            }
        }
    }
}
