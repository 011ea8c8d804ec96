/*
 * Mutable state: a count starting at zero, an empty raw listener list, and lastId starting at -1.
 */
package com.dailymotion.player.android.sdk.timeout;

import java.util.ArrayList;
import java.util.List;

public final class TimeoutState implements TimeoutListener {
    public int pendingCount;
    public List listeners = new ArrayList<>();
    public int lastId = -1;
}
