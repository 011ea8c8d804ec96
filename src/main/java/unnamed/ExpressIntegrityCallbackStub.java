/*
 * Receives Binder callbacks for the integrity-service callback interface named in the constructor.
 * dispatchTransaction handles codes 2 through 5 the same way: read one Bundle from the incoming
 * parcel, finish the parcel, then pass the Bundle to the handler for that code. Any other code
 * returns false, reporting the transaction as not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ExpressIntegrityCallbackStub extends BinderStubBase implements IntegrityCallback {
    public ExpressIntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IExpressIntegrityServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 2: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                // The parcel is finished before the handler runs, so the handler gets only the
                // Bundle already read from it.
                ParcelUtils.finishParcel(data);
                this.onTransaction2Result(bundle);
                return true;
            }
            case 3: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.finishParcel(data);
                this.onTransaction3Result(bundle);
                return true;
            }
            case 4: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.finishParcel(data);
                this.onTransaction4Result(bundle);
                return true;
            }
            case 5: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.finishParcel(data);
                this.onTransaction5Result(bundle);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
