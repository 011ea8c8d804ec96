/*
 * Exposes the wide dialog theme's resource id as a constant.
 */
package unnamed;

import net.caldalor.maksapp.R;

/**
 * The dialog theme of the wide dialogs.
 */
public final class StyleIds {
    public static final int WideDialog = R.style.WideDialog;

    private StyleIds() {
    }
}
