/*
 * Bridges a result callback to a Tasks completion source: a success Bundle completes it with its
 * newToken string, and an error code fails it with a zzny.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.interactivemedia.v3.internal.zzno;
import com.google.ads.interactivemedia.v3.internal.zzny;
import com.google.ads.interactivemedia.v3.internal.zzoe;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TokenResultCallback extends zzno {
    final TaskCompletionSource taskSource;

    public TokenResultCallback(zzoe owner, TaskCompletionSource source) {
        super();
        this.taskSource = source;
        Objects.requireNonNull(owner);
    }

    @Override
    public final void zzb(Bundle bundle) {
        // If the Bundle lacks newToken, getString returns null and the task succeeds with null.
        this.taskSource.trySetResult(bundle.getString("newToken"));
    }

    @Override
    public final void zzc(int code) {
        zzny error = new zzny(code);
        this.taskSource.trySetException(error);
    }
}
