/*
 * A PurchasesResponseListener that carries an Ah and an ObjectFunction, both set once at
 * construction and exposed as final public fields.
 */
package unnamed;

import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Ah;

public final class PurchaseResponseHandler implements PurchasesResponseListener {

    public final Ah adHandler;
    public final ObjectFunction purchaseCallback;

    public PurchaseResponseHandler(Ah adHandler, ObjectFunction purchaseCallback) {
        this.adHandler = adHandler;
        this.purchaseCallback = purchaseCallback;
    }
}
