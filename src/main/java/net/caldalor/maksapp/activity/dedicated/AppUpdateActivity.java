/*
 * Ties InAppUpdateManager to the screen's lifecycle. The launcher registered in onCreate is handed
 * to the manager on every resume, both for the install listener and for the update check. onPause
 * calls cleanup before the parent pauses, and the update flow's result returns through that same
 * launcher to the manager's onActivityResult.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import unnamed.InAppUpdateManager;

/**
 * Layer between the member screens and the listing screens: while a screen of it is shown,
 * InAppUpdateManager checks Play for an update and follows the download; the update flow's result
 * comes back to it.
 */
public abstract class AppUpdateActivity extends MemberActivity {

    private ActivityResultLauncher<IntentSenderRequest> appUpdateLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initInstance runs on every creation, before the launcher is registered and before
        // onResume uses getInstance.
        InAppUpdateManager.initInstance();
        // registerForActivityResult must be called before the activity is started, so it is done
        // in onCreate and the same launcher is reused on each resume.
        appUpdateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> InAppUpdateManager.getInstance().onActivityResult(this, result));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration and the check repeat on every resume and are matched by cleanup in onPause.
        InAppUpdateManager.getInstance().registerInstallListener(this, appUpdateLauncher);
        InAppUpdateManager.getInstance().checkForUpdate(this, appUpdateLauncher);
    }

    @Override
    public void onPause() {
        // cleanup runs before super.onPause, while the screen is still in its resumed state.
        InAppUpdateManager.getInstance().cleanup();
        super.onPause();
    }
}
