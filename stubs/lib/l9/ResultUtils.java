// Stand-in for obfuscated Kotlin helpers of a coroutine's result (kotlin.Result, whose members Java
// cannot name): a failed result is kotlin's failure holder with its exception, any other is the value.
package l9;

import kotlin.Result;

public final class ResultUtils {

    private ResultUtils() {
    }

    public static boolean isSuccess(Object result) {
        return !(result instanceof Result.Failure);
    }

    public static boolean isFailure(Object result) {
        return result instanceof Result.Failure;
    }

    public static Throwable getException(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
