/*
 * Clock reporting milliseconds since boot, deep sleep included, via SystemClock.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
    @Override public long now() { return SystemClock.elapsedRealtime(); }
}
