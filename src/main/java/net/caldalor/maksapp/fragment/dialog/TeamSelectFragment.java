/*
 * Team-selection page that supplies only its layout resource id and takes all other behaviour from
 * BaseTeamSelectionFragment.
 */
package net.caldalor.maksapp.fragment.dialog;

import net.caldalor.maksapp.fragment.dialog.base.BaseTeamSelectionFragment;

import unnamed.LayoutResIds;

public class TeamSelectFragment extends BaseTeamSelectionFragment {

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_team_select;
    }
}
