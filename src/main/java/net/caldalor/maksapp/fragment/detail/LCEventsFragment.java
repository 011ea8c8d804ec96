/*
 * Live commentary detail tab showing its response through an LCEventsAdapter, with loading
 * inherited unchanged.
 */
package net.caldalor.maksapp.fragment.detail;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.LCEventsAdapter;

public class LCEventsFragment extends BaseLiveCommentaryDetailFragment {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LCEventsAdapter(this);
    }
}
