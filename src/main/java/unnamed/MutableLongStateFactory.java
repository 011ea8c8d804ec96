/*
 * Creates a Compose MutableLongState with the given initial value through LongStateFactory.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;

public abstract class MutableLongStateFactory {
    public static final MutableLongState mutableLongStateOf(long value) {
        return LongStateFactory.create(value);
    }
}
