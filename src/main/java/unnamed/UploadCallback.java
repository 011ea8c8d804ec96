/*
 * Three callbacks for one upload: progress snapshots while it runs, then either failure or
 * success, which receives an untyped Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Outcome of a StorageProvider upload. onSuccess gets the download-URL task when one was asked
 * for, otherwise the upload task itself.
 */
public interface UploadCallback {
    void onProgress(UploadTask.TaskSnapshot taskSnapshot);

    void onFailure(Exception e);

    void onSuccess(Task task);
}
