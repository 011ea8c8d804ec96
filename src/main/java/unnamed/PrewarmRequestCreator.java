/*
 * Rebuilds PrewarmRequest objects from a Parcel for Android's Parcelable machinery; newArray
 * returns a PrewarmRequest array of the requested size with null entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.hsdp.protocol.PrewarmRequest;

public final class PrewarmRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PrewarmRequest(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PrewarmRequest[i];
    }
}
