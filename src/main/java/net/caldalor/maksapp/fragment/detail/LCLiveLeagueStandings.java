/*
 * League standings tab rendered by SimpleLeagueStandingsAdapter; the base adds a stageId when the
 * ApiName is the league standings one.
 */
package net.caldalor.maksapp.fragment.detail;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.SimpleLeagueStandingsAdapter;

public class LCLiveLeagueStandings extends BaseLiveCommentaryDetailFragment {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new SimpleLeagueStandingsAdapter(this);
    }
}
