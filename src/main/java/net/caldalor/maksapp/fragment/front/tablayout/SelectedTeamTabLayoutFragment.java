/*
 * Ties a tab layout to the shared SelectedTeamData instance. The fragment registers as its
 * listener together with its persistent listeners. When the selected team changes, each active
 * page that is a JsonRequestFragment fetches its data again. The team-select dialog opens whenever
 * the fragment is shown with no team selected, or when the select-team menu action is tapped. That
 * menu appears only while team selection is enabled in settings, and it replaces the activity's
 * own options menu.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.caldalor.maksapp.fragment.dedicated.front.JsonRequestTabLayoutFragment;
import net.caldalor.maksapp.fragment.dialog.TeamSelectDialogFragment;
import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.PrinerelSettings;
import unnamed.DialogShower;
import unnamed.LayoutResIds;
import unnamed.MenuIds;
import unnamed.SelectedTeamData;
import unnamed.TeamSelectionListener;
import unnamed.ViewIds2;

public class SelectedTeamTabLayoutFragment extends JsonRequestTabLayoutFragment implements TeamSelectionListener
{
    public SelectedTeamTabLayoutFragment() {
    }

    @Override
    public boolean supressActivityOptionsMenu() {
        return true;
    }

    @Override
    public int getOptionsMenuResId() {
        PrinerelSettings adS = PrinerelSettings.getInstance();
        // Integer.MIN_VALUE is the no-menu marker. AppBarLayoutFragment checks it and then neither
        // registers nor inflates a menu.
        return adS.isTeamSelectionEnabled() ? MenuIds.selected_team_tab_layout_fragment : Integer.MIN_VALUE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handles the item first, so the select-team action is checked only when
        // nothing else consumed it.
        boolean result = super.onOptionsItemSelected(item);
        if(!result){
            if(item.getItemId() == ViewIds2.action_select_team){
                startTeamSelectProcess(getActivity());
                result = true;
            }
        }
        return result;
    }

    @Override
    public void fragmentTransactionShow(boolean isTopFragment) {
        super.fragmentTransactionShow(isTopFragment);

        // This runs on every show, so the dialog keeps reappearing until a team has been selected.
        if(!SelectedTeamData.getInstance().hasSelectedTeam()){
            startTeamSelectProcess(getActivity());
        }
    }

    @Override
    public void addFragmentPersistantListeners() {
        super.addFragmentPersistantListeners();
        // Paired with removeListener in removeFragmentPersistantListeners, so the registration
        // lasts exactly as long as the persistent listeners.
        SelectedTeamData.getInstance().addListener(this);
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();
        SelectedTeamData.getInstance().removeListener(this);
    }

    @Override
    public void onSelectedTeamChange() {
        // Only fragments in the active list are refetched. Pages that are not JsonRequestFragment
        // instances are skipped.
        SparseArray<Fragment> activeFragmentsList = getActiveFragments();
        for(int i = 0 ; i < activeFragmentsList.size() ; ++i){
            Fragment frag = activeFragmentsList.valueAt(i);
            if(frag instanceof JsonRequestFragment){
                ((JsonRequestFragment) frag).fetchFragmentData();
            }
        }
    }

    @Override
    public void onFollowingTeamsChange() {

    }

    /**
     * Static, so code without an instance of this fragment can also open the team-select dialog.
     */
    static public void startTeamSelectProcess(FragmentActivity activity){
        DialogShower.show(activity, new TeamSelectDialogFragment.Builder(LayoutResIds.frg_team_select_dialog));
    }
}
