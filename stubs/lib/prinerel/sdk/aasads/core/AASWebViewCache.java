// Stand-in for the Prinerel ad server's web view controller cache (missing from the SDK copy in the
// tree): the controller of a loaded ad, kept under the ad's callback identifier until it is
// destroyed, so that a banner or the full-screen activity shows the loaded content.
package prinerel.sdk.aasads.core;

import java.util.concurrent.ConcurrentHashMap;

public class AASWebViewCache {

    private static final AASWebViewCache instance = new AASWebViewCache();

    private final ConcurrentHashMap<Long, AASWebViewController> controllers = new ConcurrentHashMap<>();

    public static AASWebViewCache getInstance() {
        return instance;
    }

    public void addToCache(Long callbackIdentifier, AASWebViewController controller) {
        controllers.put(callbackIdentifier, controller);
    }

    public AASWebViewController getFromCache(long callbackIdentifier) {
        return controllers.get(callbackIdentifier);
    }

    void remove(AASWebViewController controller) {
        controllers.values().remove(controller);
    }
}
