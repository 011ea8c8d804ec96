/*
 * Singleton wrapper around the weight-aware Typeface.create; note that the boolean named
 * fontSyntheticBold is passed as the platform's italic argument.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public static final TypefaceFactory INSTANCE = new TypefaceFactory();

    public final Typeface createTypeface(Typeface baseTypeface, int fontWeight, boolean fontSyntheticBold) {
        return Typeface.create(baseTypeface, fontWeight, fontSyntheticBold);
    }
}
