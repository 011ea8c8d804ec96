/*
 * Shows the GetPulseDiscover result as a three-column grid of thumbnails, each cell one span wide,
 * spaced evenly by an offset decoration. Fetching, response handling and pausing or resuming
 * resources all come from BasePulseDetailFragment.
 */
package net.caldalor.maksapp.fragment.front.pulse;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.caldalor.maksapp.adapter.recycler.ThumbnailsRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.decorators.RecyclerItemBasicOffsetDecoration;

import unnamed.ListUtils;
import unnamed.DimensionResources;
import unnamed.LayoutResIds;

public class PulseThumbnailsFragment extends BasePulseDetailFragment {
    public static final String getPulseDiscover = "GetPulseDiscover";
    private GridLayoutManager gridLayoutManager;

    @Override
    public void fragmentTransactionShow(final boolean resetViewData) {
        // Only calls the superclass, so behaviour is the same as not overriding it.
        super.fragmentTransactionShow(resetViewData);
    }

    @Override
    public String getApiName(final String param) {
        return getPulseDiscover;
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_pulse_thumbnails;
    }

    @Override
    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return ListUtils.listOf(
                new RecyclerItemBasicOffsetDecoration(requireContext(), DimensionResources.frg_pulse_thumbnails_recycler_view_item_spacing)
        );
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns. Each call builds a new manager and stores it in the field, replacing the
        // one before.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new SingleSpanSizeLookup());
        return gridLayoutManager;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new ThumbnailsRecyclerAdapter(this);
    }

    /**
     * Gives every position one span, so each row holds three items; positions 0 to 2 fill the
     * first row and 3 to 5 the second.
     */
    public static class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(final int position) {
            return 1;
        }
    }
}
