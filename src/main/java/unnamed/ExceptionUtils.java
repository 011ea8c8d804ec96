/*
 * Static helpers for throwables: a class-membership test, and restoring the current thread's
 * interrupt status when the throwable is an InterruptedException.
 */
package unnamed;

import com.google.common.base.Preconditions;

public abstract class ExceptionUtils {

    public static boolean isInstanceOf(Throwable throwable, Class<?> cls) {
        return cls.isInstance(throwable);
    }

    public static void restoreInterruptIfNeeded(Throwable throwable) {
        Preconditions.checkNotNull(throwable);
        if (throwable instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }

    }
}
