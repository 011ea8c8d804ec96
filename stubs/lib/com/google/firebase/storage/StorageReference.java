// Stand-in for Firebase Cloud Storage's reference (not on Maven Central). With no storage server,
// uploads and download-URL look-ups fail.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public Task<UploadTask.TaskSnapshot> putFile(Uri uri, StorageMetadata metadata) {
        return Tasks.forException(new IllegalStateException("No Firebase Storage server for " + path));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(new IllegalStateException("No Firebase Storage server for " + path));
    }
}
