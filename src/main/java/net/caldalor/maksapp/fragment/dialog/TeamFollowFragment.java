/*
 * Team-follow screen that reuses BaseTeamSelectionFragment and supplies only its own layout,
 * frg_team_follow.
 */
package net.caldalor.maksapp.fragment.dialog;

import net.caldalor.maksapp.fragment.dialog.base.BaseTeamSelectionFragment;

import unnamed.LayoutResIds;

public class TeamFollowFragment extends BaseTeamSelectionFragment {

    @Override
    public int getContentViewResId() { return LayoutResIds.frg_team_follow; }

}
