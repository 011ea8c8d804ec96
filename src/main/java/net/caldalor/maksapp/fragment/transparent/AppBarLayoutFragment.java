/*
 * Lets a fragment own an options menu chosen by getOptionsMenuResId, where Integer.MIN_VALUE means
 * no menu. The menu is registered once the activity exists, and when inflated it can first wipe
 * the activity's items if supressActivityOptionsMenu is true. When the fragment is shown as the
 * top fragment, it asks the hosting AppBarLayoutActivity to rebuild the menu.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;

import net.caldalor.maksapp.activity.transparent.AppBarLayoutActivity;

abstract public class AppBarLayoutFragment extends AnalyticsFragment
{
    public AppBarLayoutFragment(){

    }

    public boolean supressActivityOptionsMenu(){
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The resource id is read only here, so this decides once, at activity creation, whether
        // the fragment takes part in the options menu.
        setHasOptionsMenu(getOptionsMenuResId() != Integer.MIN_VALUE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int optionResId = getOptionsMenuResId();
        if(optionResId != Integer.MIN_VALUE){
            // Clearing before inflating leaves only this fragment's items in the menu.
            if(supressActivityOptionsMenu()) {
                if (menu != null) {
                    menu.clear();
                }
            }

            inflater.inflate(optionResId, menu);
        }
    }

    @Override
    public void fragmentTransactionShow(boolean isTopFragment) {
        super.fragmentTransactionShow(isTopFragment);

        if(isTopFragment){
            // Only the top fragment triggers a rebuild, so fragments shown underneath do not
            // disturb the menu.
            notifyOptionsMenuChanged();
        }
    }

    public int getOptionsMenuResId(){
        return Integer.MIN_VALUE;
    }

    public void notifyOptionsMenuChanged(){
        AppBarLayoutActivity act = getActivityAs(AppBarLayoutActivity.class);
        if(act != null){
            act.notifyOptionsMenuChanged();
        }
    }
}
