/*
 * Starts the Fyber Inneractive SDK once and reports the result to PrineRel's init listeners.
 * initialize marks the adapter initialized at once. Only if InneractiveAdManager was not already
 * initialized does it start initialization with params[0] and then set the GDPR consent and US
 * privacy string. A successful status sets isInitAdNetworkCompletedSuccessfully, which the
 * fullscreen adapter checks before loading, and posts the success notification to the main thread;
 * any other status sends failure and logs it.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRelPrivacyUtilities;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

public class PrineRelFyberInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelFyberInitAdapter() {
        super(true, 1, 14, true, "fullscreen_banner", "fullscreen_video", "banner_banner");
    }

    @Override
    public String getVersion() {
        return InneractiveAdManager.getVersion();
    }

    @Override
    public String getMinSdkVersion() {
        return "3.2.0";
    }

    @Override
    public String getAdapterVersion() {
        return ".a50";
    }

    @Override
    public String getAdapterFullVersion() {
        return "8.4.6.a50";
    }

    @Override
    public void initialize(Activity activity, String[] params) {
        // Runs before the SDK reports back, regardless of the outcome; success is tracked
        // separately in isInitAdNetworkCompletedSuccessfully.
        setAsInitialized();
        boolean wasInitialized = InneractiveAdManager.wasInitialized();
        // When the SDK is already initialized nothing else happens in this call: no listener is
        // notified and no privacy values are set.
        if (!wasInitialized) {
            // params must hold at least one element, or reading params[0] throws
            // ArrayIndexOutOfBoundsException.
            InneractiveAdManager.initialize(PrineRel.getInstance().getContext(), params[0], new OnFyberMarketplaceInitializedListener() {
                @Override
                public void onFyberMarketplaceInitialized(final OnFyberMarketplaceInitializedListener.FyberInitStatus fyberInitStatus) {
                    if (fyberInitStatus == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
                        isInitAdNetworkCompletedSuccessfully = true;
                        // Success listeners are posted to the main looper, so follow-up work such
                        // as the fullscreen adapter's retried load runs on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                sendSuccessToInitListeners();
                            }
                        });
                    } else {
                        // Failure listeners, unlike success, are called directly on whatever
                        // thread delivers the SDK callback.
                        sendFailToInitListeners();

                        PrineRelLog.e("Inneractive could not be initialized : " + fyberInitStatus);
                    }
                }
            });
            try {
                // The privacy values are applied right after initialization is started; any
                // exception is printed and otherwise ignored.
                InneractiveAdManager.setGdprConsent(PrineRelPrivacyUtilities.isPrivacyEnabledForGDPR("FYBER"));
                // Selects an IAB US Privacy String: "1YNN" when CCPA privacy is enabled for FYBER
                // and "1YYN" otherwise. The two differ only in the third character, the
                // opt-out-of-sale flag.
                InneractiveAdManager.setUSPrivacyString(PrineRelPrivacyUtilities.isPrivacyEnabledForCCPA("FYBER") ? "1YNN" : "1YYN");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
