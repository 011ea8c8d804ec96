package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzkc;

import java.util.Objects;

/**
 * Wraps a zzkc so its zzr method can be handed to anything that runs a Runnable.
 */
public final class ZzkcRunnable implements Runnable {
    public final zzkc target;

    public ZzkcRunnable(zzkc zzkc) {
        // Fails with NullPointerException at construction, not later when run is called.
        Objects.requireNonNull(zzkc);
        this.target = zzkc;
    }

    @Override
    public final void run() {
        this.target.zzr();
    }
}
