/*
 * Runnable that calls zzf on the object returned by zzek.zzb.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzek;

public final class FlushRunnable implements Runnable {
    @Override
    public final void run() {
        zzek.zzb().zzf();
    }
}
