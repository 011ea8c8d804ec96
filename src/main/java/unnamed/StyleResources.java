/*
 * Copies each dialog and date picker theme id from the app's R class into a constant of the same
 * name, keeping the Diaglog spelling as it stands. The private constructor means the class only
 * holds these values and is never instantiated.
 */
package unnamed;

import net.caldalor.maksapp.R;

/**
 * The app's dialog and picker themes.
 */
public final class StyleResources {
    public static final int MaksApp_Theme_DatePicker = R.style.MaksApp_Theme_DatePicker;
    public static final int MaksApp_Theme_Diaglog_FullScreen = R.style.MaksApp_Theme_Diaglog_FullScreen;
    public static final int MaksApp_Theme_Diaglog_FullScreen_PhotoGalleryDetailZoom = R.style.MaksApp_Theme_Diaglog_FullScreen_PhotoGalleryDetailZoom;
    public static final int MaksApp_Theme_Diaglog_Transparent_DimmedBackground = R.style.MaksApp_Theme_Diaglog_Transparent_DimmedBackground;
    public static final int MaksApp_Theme_Diaglog_Wide = R.style.MaksApp_Theme_Diaglog_Wide;
    public static final int MaksApp_Theme_Diaglog_Wider = R.style.MaksApp_Theme_Diaglog_Wider;

    private StyleResources() {
    }
}
