/*
 * Marks the fragment as showing when its activity is created, passing the cache flag. The super
 * chain first adds persistent listeners and delivers any pending parameter change.
 */
package net.caldalor.maksapp.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseTransactionFragment extends BaseParameterFragment {

    public void fragmentTransactionShow(boolean fromCache) {
        isShowing = true;
    }

    public void fragmentTransactionHide() {
        isShowing = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentTransactionShow(isFromCache());
    }

    protected boolean isShowing = false;
}
