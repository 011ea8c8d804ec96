/*
 * Supplies empty add/remove hooks for three listener groups. Only the temporary pair is called
 * here, added after onResume and removed after onPause, so those listeners live only while the
 * dialog is resumed.
 */
package net.caldalor.mframework.base.dialog;

public abstract class BaseListenerDialogFragment extends EmptyBaseDialogFragment {

    public void addFragmentPersistantListeners() {

    }

    public void addFragmentShowHideListeners() {

    }

    public void addFragmentTemporaryListeners() {

    }

    @Override
    public void onPause() {
        super.onPause();
        removeFragmentTemporaryListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        addFragmentTemporaryListeners();
    }

    public void removeFragmentPersistantListeners() {

    }

    public void removeFragmentShowHideListeners() {

    }

    public void removeFragmentTemporaryListeners() {

    }
}
