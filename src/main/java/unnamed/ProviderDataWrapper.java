/*
 * Exposes the provider data list of a wrapped zzad through the ProviderDataSource contract.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.internal.zzad;

import java.util.List;

public final class ProviderDataWrapper extends ProviderDataSource {
    private final zzad delegate;

    public ProviderDataWrapper(zzad delegate) {
        // A null delegate is rejected at construction, so getProviderData always has a delegate to
        // call.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final List getProviderData() {
        return this.delegate.F0();
    }
}
