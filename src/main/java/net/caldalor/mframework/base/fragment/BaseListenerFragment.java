/*
 * Gives fragments three groups of empty listener hooks. Persistent ones are added in
 * onActivityCreated and removed in onDestroy, and temporary ones are added in onResume and removed
 * in onPause. The show/hide pair is called by BaseTransactionFragment on show and hide. Each hook
 * runs after the superclass callback.
 */
package net.caldalor.mframework.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseListenerFragment extends BaseContentViewFragment {

    public void addFragmentTemporaryListeners() {

    }

    public void addFragmentPersistantListeners() {

    }

    public void addFragmentShowHideListeners() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addFragmentPersistantListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragmentPersistantListeners();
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

    public void removeFragmentTemporaryListeners() {

    }

    public void removeFragmentPersistantListeners() {

    }

    public void removeFragmentShowHideListeners() {

    }
}
