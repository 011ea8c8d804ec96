/*
 * Starts the Smaato SDK for PrineRel and reports whether start-up succeeded. initialize marks the
 * adapter initialized and calls SmaatoSdk.init with error-level logging and HTTPS only. It passes
 * gender and age from PrineRel, then checks the SDK's state once after three seconds on the main
 * thread. That check sets isInitAdNetworkCompletedSuccessfully and notifies init listeners.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.Gender;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;

public class PrineRelSmaatoInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelSmaatoInitAdapter() {
        super(true, 1, 16, true, "fullscreen_banner", "fullscreen_video", "banner_banner", "banner_native");
    }

    @Override
    public void initialize(final Activity activity, String[] appIds) {

        // Marked initialized before the SDK call, while isInitAdNetworkCompletedSuccessfully stays
        // false until the delayed check passes.
        setAsInitialized();
        Config config = Config.builder().setLogLevel(LogLevel.ERROR).setHttpsOnly(true).build();
        // Only appIds[0] is used, so an empty array throws. The SDK gets the Application of the
        // activity PrineRel holds, not the activity parameter.
        SmaatoSdk.init(PrineRel.getInstance().getActivity().getApplication(), config, appIds[0]);
        // A gender value of 0 maps to MALE, and any other value, such as 1 or -1, maps to FEMALE.
        SmaatoSdk.setGender(PrineRel.getInstance().getGender() == 0 ? Gender.MALE : Gender.FEMALE);
        SmaatoSdk.setAge(PrineRel.getInstance().getAge());

        // Check the SDK's init state after a fixed delay and notify listeners
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // A single check: an SDK not ready at 3000 ms is reported as failed, and nothing
                // checks again.
                if (SmaatoSdk.isSmaatoSdkInitialised()) {
                    isInitAdNetworkCompletedSuccessfully = true;
                    sendSuccessToInitListeners();
                } else {
                    sendFailToInitListeners();
                }

            }
        }, 3000L);

    }

    @Override
    public String getMinSdkVersion() {
        return "2.9.1";
    }

    @Override
    public String getAdapterVersion() {
        return ".a42";
    }

    @Override
    public String getAdapterFullVersion() {
        return "22.5.0.a42";
    }
}
