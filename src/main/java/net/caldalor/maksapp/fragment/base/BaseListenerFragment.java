/*
 * Ties four empty hooks to the lifecycle. Persistent listeners are added in onActivityCreated and
 * removed in onDestroy, and temporary ones are added in onResume and removed in onPause. Each hook
 * runs after its super call.
 */
package net.caldalor.maksapp.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import net.caldalor.mframework.base.fragment.BaseContentViewFragment;

public abstract class BaseListenerFragment extends BaseContentViewFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addFragmentPersistantListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        addFragmentTemporaryListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFragmentTemporaryListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragmentPersistantListeners();
    }

    /**
     * The base versions do nothing, so subclasses may override them without calling super.
     */
    public void addFragmentPersistantListeners() {
    }

    public void addFragmentTemporaryListeners() {
    }

    public void removeFragmentPersistantListeners() {

    }

    public void removeFragmentTemporaryListeners() {

    }
}
