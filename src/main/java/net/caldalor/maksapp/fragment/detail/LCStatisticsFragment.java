/*
 * Live commentary detail tab showing its fetched response with an LCStatisticsRecyclerAdapter;
 * requests and refresh come from the base class.
 */
package net.caldalor.maksapp.fragment.detail;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.LCStatisticsRecyclerAdapter;

public class LCStatisticsFragment extends BaseLiveCommentaryDetailFragment {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LCStatisticsRecyclerAdapter(this);
    }
}
