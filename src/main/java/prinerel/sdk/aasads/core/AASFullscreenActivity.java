/*
 * Hosts a full-screen ad. createIntent packs the AASAdLoadResult and its callback identifier into
 * the intent. onCreate reads them back and finishes at once if the data is missing. It then builds
 * an AASFullscreenActivityController; if that throws IllegalStateException, it reports
 * ACTION_AD_FAIL_TO_SHOW and finishes. Lifecycle events, back presses and activity results go to
 * the controller when one exists. Pop-ups get a transparent window and keep the navigation bar;
 * other ads get a black background with the bar hidden.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AASFullscreenActivity extends Activity {

    @Nullable
    private AASFullscreenActivityController mFullscreenAdController;

    @Nullable
    private AASAdLoadResult mAdData;

    public static Intent createIntent(@NonNull Context context, @NonNull AASAdLoadResult adData) {
        Intent intent = new Intent(context, AASFullscreenActivity.class);
        intent.putExtra(AASDefinition.AD_DATA_KEY, adData);
        intent.putExtra(AASDefinition.BROADCAST_IDENTIFIER_KEY, adData.getCallBackIdentifier());

        // NEW_TASK is set unless the ad is a pop-up launched from an Activity; for example, an
        // application context always gets the flag.
        if (!(adData.isPopUp() && context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    @Nullable
    public static AASAdLoadResult getAdDataFromIntent(Intent intent) {
        try {
            // A ClassCastException means the extra holds another type; null is then returned and
            // onCreate finishes the activity.
            return intent.getParcelableExtra(AASDefinition.AD_DATA_KEY);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void start(@NonNull Context context, @NonNull AASAdLoadResult adData) {
        Intent intent = createIntent(context, adData);
        try {
            // Launch failures are swallowed, so callers get no signal that the ad did not open.
            AASUtil.startActivity(context, intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Redirects activity result to the fullscreen ad controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mFullscreenAdController != null) {
            mFullscreenAdController.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Handles hardware back button press event. If back hardware button is disabled, hardware button event is ignored, else, event is handled normally.
     */
    @Override
    public void onBackPressed() {

        // The press is consumed when the controller disables the back button; with no controller
        // it is handled normally.
        if (mFullscreenAdController != null && !mFullscreenAdController.backButtonEnabled()) {
            return;
        }
        super.onBackPressed();

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AASAdLoadResult adData = getAdDataFromIntent(getIntent());
        if (adData == null) {
            Log.e(AASDefinition.LOG_TAG, "Ad data to show ad is null. Failed to show fullscreen ad.");
            finish();
            return;
        }

        mAdData = adData;
        getWindow().setBackgroundDrawable(new ColorDrawable(adData.isPopUp() ? Color.TRANSPARENT : Color.BLACK));

        // Read before the controller is built, so the failure notification below can still name
        // the callback.
        long broadcastId = adData.getCallBackIdentifier();

        try {
            mFullscreenAdController = new AASFullscreenActivityController(this, savedInstanceState, getIntent(), adData);
        } catch (IllegalStateException exception) {
            Log.e(AASDefinition.LOG_TAG, "FullScreenActivity onCreate", exception);
            AASFullScreenAdObservable.getInstance().notifyObservers(broadcastId, AASDefinition.ACTION_AD_FAIL_TO_SHOW, null);
            finish();
            return;
        }

        int orientation = getResources().getConfiguration().orientation;
        Log.w(AASDefinition.LOG_TAG, "getResources().getConfiguration().orientation " + orientation);
        // Values 1, 7, 9 and 12 are treated as portrait, everything else as landscape
        String orientationQualifier = orientation != 1 && orientation != 9 && orientation != 7 && orientation != 12
                ? AASDefinition.ORIENTATION_LANDSCAPE
                : AASDefinition.ORIENTATION_PORTRAIT;

        try {
            // Locks to the orientation just worked out; a failure is only printed, and the ad
            // still shows.
            AASUtil.lockOrientation(this, orientationQualifier);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setFlags(LayoutParams.FLAG_HARDWARE_ACCELERATED, LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void onDestroy() {
        if (mFullscreenAdController != null) {
            mFullscreenAdController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mFullscreenAdController != null) {
            // The controller pauses before the activity's own onPause and, in onResume, resumes
            // after it, so its active span lies inside the activity's foreground time.
            mFullscreenAdController.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mFullscreenAdController != null) {
            mFullscreenAdController.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // mAdData is null when onCreate finished early, and in that case the bar is hidden too.
        if (mAdData == null || !mAdData.isPopUp()) {
            AASUtil.hideNavigationBar(this);
        }
    }
}
