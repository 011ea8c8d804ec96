// Stand-in for the Prinerel ad SDK's network manager (the SDK's base classes are not in the tree).
// It knows the networks whose adapters the SDK copy holds (its own ad server, ADSERVER, and FYBER),
// makes their adapters and starts each network's initializer the first time it is asked for, and
// again after a failed start.
package prinerel.sdk.base;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.networkadapter.PrineRelAdserverBannerAdapter;
import prinerel.sdk.networkadapter.PrineRelAdserverFullScreenAdapter;
import prinerel.sdk.networkadapter.PrineRelAdserverInitAdapter;
import prinerel.sdk.networkadapter.PrineRelFyberBannerAdapter;
import prinerel.sdk.networkadapter.PrineRelFyberFullScreenAdapter;
import prinerel.sdk.networkadapter.PrineRelFyberInitAdapter;

import java.util.HashMap;
import java.util.Map;

public class PrineRelAdNetworkManager {

    private static final PrineRelAdNetworkManager instance = new PrineRelAdNetworkManager();

    private final Map<String, PrineRelAdNetworkInitInterface> initAdapters = new HashMap<>();

    public static PrineRelAdNetworkManager getInstance() {
        return instance;
    }

    /**
     * The initializer of the network, started if it has not started yet; null for a network the
     * SDK has no adapter of. The network's app id is its first parameter: none is configured for
     * FYBER here.
     */
    public synchronized PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        PrineRelAdNetworkInitInterface adapter = initAdapters.get(network);
        if (adapter == null) {
            if ("ADSERVER".equals(network)) {
                adapter = new PrineRelAdserverInitAdapter();
            } else if ("FYBER".equals(network)) {
                adapter = new PrineRelFyberInitAdapter();
            } else {
                return null;
            }
            initAdapters.put(network, adapter);
        }
        if (!adapter.isInitialized()) {
            adapter.initialize(PrineRel.getInstance().getActivity(), new String[]{""});
        }
        return adapter;
    }

    public PrineRelBannerInterface createBannerAdapter(String network) {
        if ("ADSERVER".equals(network)) {
            return new PrineRelAdserverBannerAdapter();
        }
        if ("FYBER".equals(network)) {
            return new PrineRelFyberBannerAdapter();
        }
        return null;
    }

    public PrineRelFullScreenInterface createFullScreenAdapter(String network) {
        if ("ADSERVER".equals(network)) {
            return new PrineRelAdserverFullScreenAdapter();
        }
        if ("FYBER".equals(network)) {
            return new PrineRelFyberFullScreenAdapter();
        }
        return null;
    }
}
