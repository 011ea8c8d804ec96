/*
 * A singleton resource lookup that keeps the application context instead of the context passed to
 * init, and init must run first. Lookups without a theme use the application context's theme. The
 * name-based variants resolve an identifier in the app's own package, then use the id-based ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Colours and drawables by resource id or by resource name, for code that has no context at hand.
 */
public class ResourceHelper {

    private static ResourceHelper instance;

    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new ResourceHelper(context.getApplicationContext());
    }

    public static ResourceHelper getInstance() {
        return instance;
    }

    public int getColor(int colorResId) {
        // The application theme applies here, so attributes defined only in an activity's theme
        // are not resolved.
        return getColor(colorResId, context.getTheme());
    }

    public int getColor(int colorResId, Resources.Theme theme) {
        return ResourcesCompat.getColor(context.getResources(), colorResId, theme);
    }

    /**
     * By the colour resource's name, e.g. "appMenuNotImplementedTintColor".
     */
    public int getColor(String colorResName) {
        // getIdentifier searches only the "color" resources of this package.
        return getColor(context.getResources().getIdentifier(colorResName, "color", context.getPackageName()));
    }

    public Drawable getDrawable(int drawableResId) {
        return getDrawable(drawableResId, context.getTheme());
    }

    public Drawable getDrawable(int drawableResId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, theme);
    }

    /**
     * By the drawable resource's name; null when the name is null or names no drawable.
     */
    public Drawable getDrawable(String drawableResName) {
        // getIdentifier gives 0 for an unknown name, and that 0 is the signal for returning null.
        int drawableResId = (drawableResName != null) ? context.getResources().getIdentifier(drawableResName, "drawable", context.getPackageName()) : 0;
        return (drawableResId != 0) ? getDrawable(drawableResId) : null;
    }
}
