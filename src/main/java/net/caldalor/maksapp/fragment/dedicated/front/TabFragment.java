/*
 * Base for fragments shown as pages of a TabLayoutFragment, holding the page position set through
 * setPosition. If the parent recorded a selection for this page's position before the page
 * existed, onActivityCreated delivers the late selected and visible events. Becoming visible sends
 * screen view data and asks a FloatingActionButtonFragment parent to update its button for this
 * page.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class TabFragment extends FrontFragment {

    private int position;
    private boolean shouldTriggerListenerMethodTabFragmentSelected;

    public int getPosition() {
        return position;
    }

    public Boolean isAutoRefresingEnabledIfAvabible() {
        return Boolean.FALSE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof TabLayoutFragment) {
            TabLayoutFragment parent = (TabLayoutFragment) parentFragment;
            // Integer.MIN_VALUE means no event is pending. If the parent holds 2 and this page's
            // position is 2, the marker is reset before both events fire, so no later page matches
            // it again.
            int positionForLateTabFragmentSelectedEvent = parent.getPositionForLateTabFragmentSelectedEvent();
            if (positionForLateTabFragmentSelectedEvent == getPosition()) {
                parent.setPositionForLateTabFragmentSelectedEvent(Integer.MIN_VALUE);
                tabFragmentSelected();
                tabFragmentVisible();
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void tabFragmentSelected() {

    }

    public void tabFragmentUnselected() {

    }

    public void tabFragmentVisible() {

        sendScreenViewDataOnEnabledTrackers(null);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FloatingActionButtonFragment) {
            FloatingActionButtonFragment floatingActionButtonFragment = (FloatingActionButtonFragment) parentFragment;
            floatingActionButtonFragment.updateFloatingActionButton(floatingActionButtonFragment.floatingActionButton, getFloatingActionButtonType(), getFloatingActionButtonOnClickListener());
        }
    }
}
