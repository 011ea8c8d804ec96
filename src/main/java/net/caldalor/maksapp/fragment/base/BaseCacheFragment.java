/*
 * Holds a fromCache flag that BaseTransactionFragment passes to fragmentTransactionShow when the
 * activity is created.
 */
package net.caldalor.maksapp.fragment.base;

public abstract class BaseCacheFragment extends BaseListenerFragment {

    protected boolean fromCache = false;

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
