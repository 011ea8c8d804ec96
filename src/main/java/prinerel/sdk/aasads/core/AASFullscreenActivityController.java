package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AASFullscreenActivityController {
    @NonNull
    private final Activity mActivity;
    @NonNull
    private final AASAdLoadResult mAdData;
    @Nullable
    private AASWebViewController aasWebViewController;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private int mElapsedTimeFromJAVA;
    private int mElapsedTimeFromHTML;

    private boolean countDownPaused;

    private boolean mCompleteCallbackFired;

    private double mVideoDuraiton;

    private int mShowCloseButtonDelayMillis;

    private boolean mShowCloseButtonEventFired;

    private boolean mIsCalibrationDone;


    public AASFullscreenActivityController(@NonNull Activity activity, @Nullable Bundle bundle, @NonNull Intent intent, @NonNull AASAdLoadResult adData) {
        // Preserve references
        this.mActivity = activity;
        this.mAdData = adData;

        // 1. Retrieve the cached web view controller using callback identifier
        aasWebViewController = AASWebViewCache.getInstance().getFromCache(adData.getCallBackIdentifier());

        // 2. If WebViewController is null, finish the activity
        if (aasWebViewController == null) {
            Log.e("AASLOG", "FullscreenActivity not loaded before. Finishing the activity.");
            AASFullScreenAdObservable.getInstance().notifyObservers(
                    adData.getCallBackIdentifier(),
                    "ACTION_AD_FAIL_TO_SHOW",
                    null
            );
            activity.finish();
            return;
        }

        // 3. Set up WebViewListener to handle various WebView callbacks
        aasWebViewController.setAASWebViewListener(new BaseWebViewListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    // Notify observers that the ad is being shown
                    AASFullScreenAdObservable.getInstance().notifyObservers(
                            mAdData.getCallBackIdentifier(),
                            "ACTION_AD_SHOW",
                            null
                    );
                }
            }

            @Override
            public void onClose() {
                // Notify observers that the ad is being dismissed
                AASFullScreenAdObservable.getInstance().notifyObservers(
                        mAdData.getCallBackIdentifier(),
                        "ACTION_AD_DISMISS",
                        null
                );
                // Execute JavaScript to handle webview close event
                aasWebViewController.loadJavascript("webviewDidClose();");
                // Finish the activity
                activity.finish();
            }

            @Override
            public void onSkip() {
                // Handle ad skip
                aasWebViewController.onSkip();
                showCloseButton();
            }

            @Override
            public void onFailed() {
                Log.e("AASLOG", "FullscreenAdController failed to load. Finishing FullscreenActivity.");
                // Notify observers that the ad failed to show
                AASFullScreenAdObservable.getInstance().notifyObservers(
                        mAdData.getCallBackIdentifier(),
                        "ACTION_AD_FAIL_TO_SHOW",
                        null
                );
                // Finish the activity
                activity.finish();
            }

            @Override
            public void onExpand() {
                // Handle expansion event if needed
            }

            @Override
            public void onClicked(String s) {
                super.onClicked(s);
                // Notify observers that the ad has been clicked
                AASFullScreenAdObservable.getInstance().notifyObservers(
                        mAdData.getCallBackIdentifier(),
                        "ACTION_AD_CLICK",
                        null
                );
            }

            @Override
            public void onResize(boolean arg) {
                // Handle resize event if needed
            }

            @Override
            public void onRenderProcessGone(@NonNull int didCrash) {
                Log.e("AASLOG", "Finishing the activity due to a problem: " + didCrash);
                // Finish the activity if the renderer process is gone
                activity.finish();
            }

            @Override
            public void onVideoDuration(final double duration, final double elapsed) {
                // Update video duration and elapsed time if duration is valid
                if (duration > 0) {
                    mVideoDuraiton = duration;
                    // The page reports seconds, which are stored in milliseconds to match the Java
                    // clock, e.g. 3.4 s becomes 3400.
                    mElapsedTimeFromHTML = (int) (elapsed * 1000);
                }
            }
        });

        // 4. Set the content view for the activity
        if (adData.isPopUp()) {
            // If it's a popup ad, wrap the WebView inside a container
            activity.setContentView(buildPopupContainer(activity, aasWebViewController.getAdContainer()));
        } else {
            activity.setContentView(aasWebViewController.getAdContainer());
        }

        // 5. Determine screen dimensions and set WebView dimensions
        Point screenDims = AASUtil.getScreenDims(activity);
        // The WebView dimensions are given in dp, so the pixel screen size is converted first.
        int screenwidth = AASUtil.convertPxToDp(activity, screenDims.x);
        int screenheight = AASUtil.convertPxToDp(activity, screenDims.y);

        // Adjust dimensions if it's a popup ad
        if (adData.isPopUp()) {
            // Removes the popup margins from the usable size: 10 dp on each side gives 20 in
            // width, and 80 dp top and bottom gives 160 in height.
            screenwidth -= 20;
            screenheight -= 160;
        }

        aasWebViewController.setDimensions(screenwidth, screenheight);

        // 6. Notify onShow callback
        aasWebViewController.onShow();

        // 7. Handle close button based on ad type
        if (adData.getAdType().equals("rewarded") || adData.getSkippableAt() > 0) {
            // For rewarded ads or ads with skippable options
            mShowCloseButtonDelayMillis = adData.getSkippableAt() * 1000;
            // The close delay is fixed before the first tick so the runnable compares against the
            // final value.
            mIsCalibrationDone = true;
            // The first tick is delayed by one second to match the one-second step added per tick.
            mMainHandler.postDelayed(CloseButtonCountdownRunnable, 1000);
            // Shows the first countdown value immediately rather than waiting a full second for
            // the first tick. Example: skippableAt 5 with no elapsed time gives ceil(5.0 - 0.0) =
            // 5.
            updateCountDown((int) Math.ceil((mShowCloseButtonDelayMillis * 1.0 / 1000) - (getElapsedTime() * 1.0 / 1000)));
        } else {
            // Show the close button immediately for non-rewarded, non-skippable ads
            showCloseButton();
        }
    }

    /**
     * Returns whether the back button is enabled.
     * Back button is enabled only after the close button is shown.
     *
     * @return true if back button is enabled; false otherwise.
     */
    public boolean backButtonEnabled() {
        // Stays false until showCloseButton has run, so the back button is blocked during the
        // countdown.
        return mShowCloseButtonEventFired;
    }

    /**
     * Handles the result from other activities. Currently, no action is implemented.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        The data returned from the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Implement if necessary
    }

    /**
     * Pauses any ongoing processes. Currently, no action is implemented.
     */
    public void pause() {
        // Implement pause logic if necessary
    }

    /**
     * Resumes any paused processes. Currently, no action is implemented.
     */
    public void resume() {
        // Implement resume logic if necessary
    }

    /**
     * Cleans up resources and notifies observers on destruction.
     */
    public void destroy() {
        // Any exception during teardown is caught and printed so that destroy never throws.
        try {
            mMainHandler.removeCallbacks(CloseButtonCountdownRunnable);
            // The controller can be null here when the constructor returned early because the
            // cache lookup failed. The dismiss event is still sent in that case.
            if (aasWebViewController != null)
                aasWebViewController.destroy();
            // Notify observers that the ad is being dismissed
            AASFullScreenAdObservable.getInstance().notifyObservers(
                    mAdData.getCallBackIdentifier(),
                    "ACTION_AD_DISMISS",
                    null
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a popup container for displaying the ad.
     *
     * @param activity     The activity context.
     * @param adContainer  The view containing the ad.
     * @return The constructed popup view.
     */
    private static View buildPopupContainer(@NonNull Activity activity, @NonNull View adContainer) {
        // 1) Create a full-screen FrameLayout (modal dim or overlay)
        FrameLayout root = new FrameLayout(activity);
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        root.setLayoutParams(rootLp);

        // Optionally dim the background for modal feel
        root.setBackgroundDrawable(new ColorDrawable(POPUP_SCRIM_COLOR));

        // 2) Create margins around the popup
        int marginHorizontal = AASUtil.getDip(POPUP_MARGIN_LEFT_RIGHT_DP);
        int marginVertical = AASUtil.getDip(POPUP_MARGIN_TOP_BOTTOM_DP);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);

        // 3) Round corners using the Outline trick (API 21+)
        float radiusPx = AASUtil.getDip(POPUP_CORNER_RADIUS_DP);
        final float cornerRadiusPx = radiusPx;
        // Clipping to the outline makes the WebView's content follow the rounded corners, not just
        // its background.
        adContainer.setClipToOutline(true);
        adContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read from the view's current size, so the corners follow the view
                // when it is resized.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadiusPx);
            }
        });

        // 4) Add container to root
        root.addView(adContainer, lp);
        return root;
    }

    /**
     * Displays the close button and enables the back button.
     */
    public void showCloseButton() {
        // Mark that the close button has been shown
        mShowCloseButtonEventFired = true;
        // Display the close button in the WebView
        aasWebViewController.showCloseButton(mAdData);
    }

    /**
     * Displays the skip button based on ad configuration.
     */
    public void showSkipButton() {
        // With an end card, the skip button is shown instead. Otherwise the close button is shown
        // directly.
        if (mAdData.showEndCard()) {
            aasWebViewController.showSkipButton(mAdData);
        } else {
            showCloseButton();
        }
    }

    /**
     * Updates the countdown displayed on the close/skip button.
     *
     * @param time The remaining time in seconds.
     */
    public void updateCountDown(int time) {
        aasWebViewController.updateCountDown(time);
    }

    /**
     * Gets the elapsed time for the ad display.
     *
     * @return The elapsed time in milliseconds.
     */
    private int getElapsedTime() {
        int elapsed;
        // Trusts the HTML player's clock for video ads unless the Java tick count leads it by more
        // than 10 seconds, e.g. Java 25000 ms vs HTML 14000 ms falls back to Java, while 20000 vs
        // 14000 keeps HTML.
        if (mAdData.isVideoAd() && !((mElapsedTimeFromJAVA - 10000) > mElapsedTimeFromHTML))
            elapsed = mElapsedTimeFromHTML;
        else
            elapsed = mElapsedTimeFromJAVA;
        return elapsed;
    }

    /**
     * Increments the Java-based elapsed time if not paused.
     */
    private void increaseJAVAElapsedTime() {
        // While paused, a tick adds nothing, so the Java clock only advances by whole seconds of
        // unpaused time.
        mElapsedTimeFromJAVA += countDownPaused ? 0 : 1000;
    }

    /**
     * Pauses the countdown timer.
     */
    private void pauseCountdown() {
        countDownPaused = true;
    }

    /**
     * Resumes the countdown timer.
     */
    private void resumeCountdown() {
        countDownPaused = false;
    }

    /**
     * Runnable responsible for updating the close/skip button countdown.
     */
    private Runnable CloseButtonCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Increment elapsed time
            increaseJAVAElapsedTime();
            // Calculate video quartile (if applicable)
            calculateQuartile();

            // If the show close button event has already been fired, do nothing
            if (mShowCloseButtonEventFired) {
                return;
            }

            // Check if the elapsed time has reached the delay for showing the close button
            if (getElapsedTime() >= mShowCloseButtonDelayMillis) {
                // Fire complete callback if needed
                fireCompleteCallbackIfNeeded();

                // Decide whether to show the close button or skip button based on video duration
                if (mVideoDuraiton == 0 || (mVideoDuraiton > (getElapsedTime() * 1.0 / 1000))) {
                    showSkipButton();
                    // The skip button is shown but the loop keeps ticking, so the close button can
                    // still appear later once elapsed time passes the video duration.
                    mMainHandler.postDelayed(this, 1000);
                } else {
                    showCloseButton();
                }
            } else {
                // Update the countdown display
                updateCountDown((int) Math.ceil((mShowCloseButtonDelayMillis * 1.0 / 1000) -
                        (getElapsedTime() * 1.0 / 1000)));
                // Schedule the next update
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Calculates the current quartile of the video being played; the result is currently unused.
     */
    private void calculateQuartile() {
        if (mVideoDuraiton <= 0) {
            return;
        }
        // Splits the duration into four equal parts. Example: 20 s gives 5 s parts, so 12 s
        // elapsed falls in part floor(12 / 5) = 2.
        double quartile = mVideoDuraiton / 4.0;
        if (quartile == 0) {
            quartile = 1;
        }
        Math.floor(getElapsedTime() * 1.0 / 1000 / quartile);
    }

    /**
     * Fires the complete callback for rewarded ads if not already fired.
     */
    private void fireCompleteCallbackIfNeeded() {
        // The complete event is sent at most once per controller, and only for rewarded ads.
        if (!mCompleteCallbackFired && mAdData.getAdType().equals("rewarded")) {
            AASFullScreenAdObservable.getInstance().notifyObservers(
                    mAdData.getCallBackIdentifier(),
                    "ACTION_AD_COMPLETE",
                    null
            );
            mCompleteCallbackFired = true;
        }
    }

    // --- Configuration constants ---
    private static final int POPUP_MARGIN_LEFT_RIGHT_DP = 10;
    private static final int POPUP_MARGIN_TOP_BOTTOM_DP = 80;
    private static final int POPUP_CORNER_RADIUS_DP = 16;
    /**
     * The alpha byte 0x40 is about 25% opacity over black.
     */
    private static final int POPUP_SCRIM_COLOR = 0x40000000; // semi-transparent dim
}
