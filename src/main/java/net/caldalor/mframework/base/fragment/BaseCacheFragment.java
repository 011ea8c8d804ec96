/*
 * Adds a flag recording whether content came from a cache; BaseTransactionFragment passes it to
 * fragmentTransactionShow.
 */
package net.caldalor.mframework.base.fragment;

public abstract class BaseCacheFragment extends BaseBroadcastReceiverFragment {

    protected boolean fromCache;

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

}
