/*
 * Live commentary detail tab that shows its fetched response through an LCCommentaryAdapter;
 * loading comes from the base class.
 */
package net.caldalor.maksapp.fragment.detail;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.LCCommentaryAdapter;

public class LCCommentaryFragment extends BaseLiveCommentaryDetailFragment {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LCCommentaryAdapter(this);
    }
}
