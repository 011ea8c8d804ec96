/*
 * Turns three overridable hooks, each returning null here, into the two values ContentClickTracker
 * asks for. A subclass that overrides none of them gets a null bundle and a null item name. The
 * content type is set only when both the bundle and the identifier are present.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A ContentClickTracker for views whose taps are tracked, such as switches, with its own hooks:
 * the Firebase bundle is getEventBundle with its content type set to getIdentifier, and the Google
 * Analytics action is getEventLabel.
 */
public abstract class ViewDescriptor extends ContentClickTracker {

    @Override
    public Bundle getEventParams(View view) {
        Bundle bundle = getEventBundle(view);
        String identifier = getIdentifier(view);
        if (bundle != null && identifier != null) {
            bundle.putString("content_type", identifier);
        }
        return bundle;
    }

    @Override
    public String getItemName(View view) {
        return getEventLabel(view);
    }

    public String getIdentifier(View view) {
        return null;
    }

    public String getEventLabel(View view) {
        return null;
    }

    public Bundle getEventBundle(View view) {
        return null;
    }
}
