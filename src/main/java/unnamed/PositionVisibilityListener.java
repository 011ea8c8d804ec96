/*
 * Callback given the view, its new scroll state, the scroll direction and two lists of adapter
 * positions, for reacting to what became visible.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;

/**
 * Told which adapter positions are visible, partly and fully, each time the scroll state of a
 * ScrollEventRecyclerView changes. Either list may be null.
 */
public interface PositionVisibilityListener {

    void onPositionVisibilityChanged(RecyclerView recyclerView, int scrollState, ScrollEventRecyclerView.ScrollDirection scrollDirection, List<Integer> visibleItemPositions, List<Integer> fullyVisibleItemPositions);
}
