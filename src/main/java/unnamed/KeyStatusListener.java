package unnamed;

import android.media.MediaDrm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.List;

/**
 * Forwards framework key status changes to the wrapped media DRM object; the listener argument is
 * not stored.
 */
public final class KeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {
    public final FrameworkMediaDrm mediaDrm;

    public KeyStatusListener(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.e listener) {
        this.mediaDrm = frameworkMediaDrm;
    }

    @Override
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List<MediaDrm.KeyStatus> list, boolean hasNewUsableKey) {
        // The second argument is always null here, since the constructor keeps no listener.
        FrameworkMediaDrm.d(this.mediaDrm, null, mediaDrm, sessionId, list, hasNewUsableKey);
    }
}
