/*
 * Adds broadcast receiver hooks alongside the listener ones. Persistent receivers are added in
 * onActivityCreated and removed in onDestroy; temporary ones are added in onResume and removed in
 * onPause. Every hook is empty, so subclasses override them in matched add/remove pairs.
 */
package net.caldalor.mframework.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class BaseBroadcastReceiverFragment extends BaseListenerFragment {

    public void addFragmentTemporaryBoradcastReceivers() {

    }

    public void addFragmentPersistantBoradcastReceivers() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addFragmentPersistantBoradcastReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragmentPersistantBoradcastReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFragmentTemporaryBoradcastReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();
        addFragmentTemporaryBoradcastReceivers();
    }

    public void removeFragmentTemporaryBoradcastReceivers() {

    }

    public void removeFragmentPersistantBoradcastReceivers() {

    }

}
