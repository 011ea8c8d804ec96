package unnamed;

import android.media.MediaDrm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.List;

/**
 * Forwards framework key status changes to the wrapped media DRM object together with the stored
 * listener.
 */
public final class KeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {
    public final FrameworkMediaDrm mediaDrm;
    private final ExoMediaDrm.e listener;

    public KeyStatusListener(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.e listener) {
        this.mediaDrm = frameworkMediaDrm;
        this.listener = listener;
    }

    @Override
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List<MediaDrm.KeyStatus> list, boolean hasNewUsableKey) {
        // The second argument is the listener kept by the constructor.
        FrameworkMediaDrm.d(this.mediaDrm, this.listener, mediaDrm, sessionId, list, hasNewUsableKey);
    }
}
