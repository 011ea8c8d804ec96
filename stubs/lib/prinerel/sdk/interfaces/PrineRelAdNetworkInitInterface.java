// Stand-in for the Prinerel ad SDK's network initializer base (the SDK's interfaces are not in the
// tree). A network is initialized once; ads that wait for it register a listener, which hears of
// the success or the failure once. After a failure the next ad starts the network again.
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class PrineRelAdNetworkInitInterface {

    /** Set by the network once it has started; ads load at once from then on. */
    public volatile boolean isInitAdNetworkCompletedSuccessfully;

    private final List<PrineRelInitializationListener> initListeners = new ArrayList<>();
    private boolean initialized;

    /**
     * The network's settings as the adapters give them (the last ones are the ad types it serves:
     * "fullscreen_banner", "banner_banner", ...); the SDK here routes every ad to its own ad
     * server, so it reads none of them.
     */
    public PrineRelAdNetworkInitInterface(boolean enabled, int order, int minAndroidApiLevel, boolean needsInit, String... adTypes) {
    }

    public abstract String getAdapterFullVersion();

    public abstract String getAdapterVersion();

    public abstract String getMinSdkVersion();

    public abstract String getVersion();

    public abstract void initialize(Activity activity, String[] params);

    public synchronized boolean isInitialized() {
        return initialized;
    }

    protected synchronized void setAsInitialized() {
        initialized = true;
    }

    public synchronized void setInitListener(PrineRelInitializationListener listener) {
        initListeners.add(listener);
    }

    protected void sendSuccessToInitListeners() {
        for (PrineRelInitializationListener listener : takeListeners(true)) {
            listener.onInitialized();
        }
    }

    protected void sendFailToInitListeners() {
        for (PrineRelInitializationListener listener : takeListeners(false)) {
            listener.onError(getClass().getSimpleName() + " could not be initialized");
        }
    }

    private synchronized List<PrineRelInitializationListener> takeListeners(boolean success) {
        initialized = success;
        List<PrineRelInitializationListener> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        return listeners;
    }
}
