/*
 * Connects PrineRel's init flow to the ADSERVER SDK. initialize marks the adapter as started,
 * builds the SDK settings and starts the SDK. Success sets isInitAdNetworkCompletedSuccessfully,
 * the flag the banner and full-screen adapters check before loading, and then notifies init
 * listeners; failure calls sendFailToInitListeners instead.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.aasads.sdk.AASSdk;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAnalyticsManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the ADSERVER SDK with the app, consent and user settings taken from PrineRel.
 */
public class PrineRelAdserverInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelAdserverInitAdapter() {
        super(true, 0, 21, true, "fullscreen_banner", "fullscreen_video", "banner_banner", "banner_native");
    }

    @Override
    public String getAdapterFullVersion() {
        return "1.2.7.a50";
    }

    @Override
    public String getAdapterVersion() {
        return ".a50";
    }

    @Override
    public String getMinSdkVersion() {
        return "3.2.0";
    }

    @Override
    public String getVersion() {
        return AASSdk.getInstance().getVersion();
    }

    @Override
    public void initialize(Activity activity, String[] pars) {
        // The adapter is marked as started before the SDK answers. Loads still wait on
        // isInitAdNetworkCompletedSuccessfully, which only the success callback sets.
        setAsInitialized();

        // The GDPR and CCPA flags are passed to the SDK as the strings "1" or "0".
        AASSdk.AASSettings settings = new AASSdk.AASSettings.Builder()
            .setContext(PrineRel.getInstance().getContext())
            .setAppId(PrineRel.getInstance().getAppId())
            .setIdfa(PrineRelPreferences.getInstance().getAdvId())
            .setConsent(PrineRel.getInstance().getConfiguration().getUserConsent())
            .setSubjectToGDPR(PrineRel.getInstance().getConfiguration().isGDPRRequired() ? "1" : "0")
            .setSubjectToCCPA(PrineRel.getInstance().getConfiguration().isCCPARequired() ? "1" : "0")
            .setCountry(PrineRelPreferences.getInstance().getCountry())
            .setState(PrineRelPreferences.getInstance().getState())
            .setExternalUserId(PrineRelAnalyticsManager.getInstance().getUserId())
            .Build();

        AASSdk.getInstance().initialize(settings, new AASSdk.AASSdkListener() {
            @Override
            public void onFail() {
                sendFailToInitListeners();
            }

            @Override
            public void onInitialized() {
                PrineRelLog.i("ADSERVER initialized");
                isInitAdNetworkCompletedSuccessfully = true;
                // Listeners are notified on the main looper, so ad loads retried from them run on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        sendSuccessToInitListeners();
                    }
                });
            }
        });
    }
}
