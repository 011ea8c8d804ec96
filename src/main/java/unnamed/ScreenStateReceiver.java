/*
 * The action picks a flag, true for screen off and false for screen on. The flag goes to zzd
 * together with the handler's zzf result and then to zze. Any other action does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.ads.interactivemedia.v3.internal.zzde;

import java.util.Objects;

/**
 * Forwards screen off and screen on broadcasts to the handler.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final zzde handler;

    public ScreenStateReceiver(zzde handler) {
        super();
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast with no action throws NullPointerException here.
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            this.handler.zzd(true, this.handler.zzf());
            this.handler.zze(true);
        } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
            this.handler.zzd(false, this.handler.zzf());
            this.handler.zze(false);
        }
    }
}
