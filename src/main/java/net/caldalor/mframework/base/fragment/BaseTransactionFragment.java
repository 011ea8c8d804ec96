/*
 * Tracks whether the fragment is shown and ties the show/hide listener hooks to that state.
 * onActivityCreated marks it shown with the cached flag, after the parameter callback has run in
 * the superclass.
 */
package net.caldalor.mframework.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseTransactionFragment extends BaseParameterFragment {

    protected boolean isShowing;

    public void fragmentTransactionHide() {
        isShowing = false;
        removeFragmentShowHideListeners();
    }

    public void fragmentTransactionShow(boolean fromCache) {
        isShowing = true;
        addFragmentShowHideListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragmentTransactionShow(isFromCache());
    }

}
