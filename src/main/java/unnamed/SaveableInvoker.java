/*
 * Two-argument function that null-checks its first argument and passes its second, cast to a text
 * range, to SaversKt.V.
 */
package unnamed;

import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.internal.Intrinsics;

public final class SaveableInvoker implements TwoArgFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNull(obj);
        return SaversKt.V(null, (StyledText.Range) obj2);
    }
}
