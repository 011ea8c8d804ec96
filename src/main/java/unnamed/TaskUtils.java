/*
 * Races two Play services tasks into one task that settles with the first success or failure. The
 * continuations run inline on the completing thread through a direct executor.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    public static final Executor directExecutor = Runnable::run;

    // Completes with whichever task finishes first; cancels only after both tasks ended without result or error.
    public static <T> Task<T> firstCompleted(Task<T> task, Task<T> task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // The source is bound to the token, so cancelling the token cancels the returned task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        Continuation continuation = completed -> {
            if (completed.isSuccessful()) {
                // The trySet calls ignore every outcome after the first, so the slower task cannot
                // overwrite the settled result.
                taskCompletionSource.trySetResult(completed.getResult());
            } else if (completed.getException() != null) {
                taskCompletionSource.trySetException(completed.getException());
            } else if (atomicBoolean.getAndSet(true)) {
                cancellationTokenSource.cancel();
            }
            return Tasks.forResult(null);
        };
        task.continueWithTask(directExecutor, continuation);
        task2.continueWithTask(directExecutor, continuation);
        return taskCompletionSource.getTask();
    }
}
