/*
 * Base view descriptor whose identifier is the fixed string "switch_touch" for every view.
 */
package unnamed;

import android.view.View;

public abstract class SwitchTouchHandler extends ViewDescriptor {
    @Override
    public String getIdentifier(View view) {
        return "switch_touch";
    }
}
