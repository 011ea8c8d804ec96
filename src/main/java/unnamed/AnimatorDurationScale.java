/*
 * Reads the system-wide animator duration scale setting, returning 1.0 when it is absent.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimatorDurationScale {

    public float getAnimatorDurationScale(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
