/*
 * Sets up the Prebid Mobile SDK for the network registered as "ADMATIC" and tracks whether that
 * setup succeeded. initialize passes the SDK a custom host built from the first key along with the
 * test-ads flag from the PrineRel configuration, then starts SDK init. Its completion callback
 * sets isInitAdNetworkCompletedSuccessfully, which the banner and full-screen adapters check
 * before loading, and notifies the registered init listeners. setConsentString is called by the
 * full-screen adapter before each load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.prebid.mobile.Host;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrineRelAdmaticInitAdapter extends PrineRelAdNetworkInitInterface {

    @Override
    public String getVersion() {
        return "2.0.9";
    }

    @Override
    public String getMinSdkVersion() {
        return "2.9.9";
    }

    @Override
    public String getAdapterVersion() {
        return ".a47";
    }

    @Override
    public String getAdapterFullVersion() {
        return "2.0.9.a47";
    }

    public PrineRelAdmaticInitAdapter() {
        super(true, 1, 16, true, "fullscreen_banner", "fullscreen_video", "banner_banner");
    }

    /**
     * keys must hold at least one entry, since keys[0] is read without a check. setAsInitialized
     * is called before the SDK reports back, while isInitAdNetworkCompletedSuccessfully stays
     * false until a SUCCEEDED status arrives.
     */
    @Override
    public void initialize(Activity activity, final String[] keys) {
        this.setAsInitialized();
        PrebidMobile.q(true);
        PrebidMobile.p(Host.createCustomHost(keys[0]));
        PrebidMobile.o(PrineRel.getInstance().getConfiguration().isTestAdsEnabled());
        PrebidMobile.n(PrebidMobile.LogLevel.DEBUG);
        PrebidMobile.k(PrineRel.getInstance().getContext(),
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus status) {
                        if (status.equals(org.prebid.mobile.api.data.InitializationStatus.SUCCEEDED)) {
                            PrineRelLog.i("ADMATIC onSdkInit ");
                            PrineRelAdmaticInitAdapter.this.isInitAdNetworkCompletedSuccessfully = true;
                            // Success listeners are notified on the main thread through a posted
                            // Runnable, so the load retries they start run there; failure
                            // listeners are called directly on the callback's thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    PrineRelAdmaticInitAdapter.this.sendSuccessToInitListeners();
                                }
                            });
                        } else {
                            PrineRelLog.e("ADMATIC onSdkFailedToInit - " + status);
                            PrineRelAdmaticInitAdapter.this.sendFailToInitListeners();

                        }
                    }
                });
    }

    /**
     * The child flag is passed only when the user is a child, so nothing is sent for other users.
     * The GDPR-required setting from the configuration is passed only when PrineRel reports no
     * CMP.
     */
    public void setConsentString() {
        if (PrineRel.getInstance().isUserChild()) {
            TargetingParams.s(Boolean.TRUE);
        }
        if (!PrineRel.getInstance().hasCMP()) {
            TargetingParams.t(PrineRel.getInstance().getConfiguration().isGDPRRequired());
        }
    }
}
