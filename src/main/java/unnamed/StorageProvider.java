/*
 * A lazily created single instance builds storage paths and uploads local files to Firebase
 * Storage, reporting the outcome to an UploadCallback when the work completes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.util.List;
import java.util.Locale;

/**
 * Uploads files to the app's cloud storage under fixed folders.
 */
public class StorageProvider {

    /**
     * Enum names become lower-case path segments, so AUTH_MEMBER_PHOTOS becomes
     * auth_member_photos.
     */
    public enum Folder {
        AUTH_MEMBER_PHOTOS
    }

    private static StorageProvider instance;

    public static StorageProvider getInstance() {
        if (instance == null) {
            instance = new StorageProvider();
        }
        return instance;
    }

    /**
     * Joins the root (when given), the folders and the file name with "/".
     */
    public String buildPath(String root, List<Folder> folders, String fileName) {
        // For example, root "users", folders [AUTH_MEMBER_PHOTOS] and "a.jpg" give
        // "users/auth_member_photos/a.jpg". A null or empty root and null folders drop those
        // parts, leaving just "a.jpg".
        StringBuilder path = new StringBuilder();
        if (root != null && !root.isEmpty()) {
            path.append(root).append('/');
        }
        if (folders != null) {
            for (Folder folder : folders) {
                // Locale.ROOT keeps the lower-casing the same whatever the device language.
                path.append(folder.name().toLowerCase(Locale.ROOT)).append('/');
            }
        }
        path.append(fileName);
        return path.toString();
    }

    /**
     * With fetchDownloadUrl, a finished upload is followed by the download-URL look-up, whose task
     * goes to onSuccess.
     */
    public void upload(Context context, Uri uri, String path, StorageMetadata metadata, boolean fetchDownloadUrl, UploadCallback callback) {
        StorageReference reference = FirebaseStorage.getInstance().getReference(path);
        // The callback gets exactly one call: onFailure with the failed task's exception, or
        // onSuccess with either the upload task or the URL task.
        reference.putFile(uri, metadata).addOnCompleteListener(uploadTask -> {
            if (!uploadTask.isSuccessful()) {
                callback.onFailure(uploadTask.getException());
            } else if (fetchDownloadUrl) {
                // The URL look-up starts only after the upload has succeeded.
                reference.getDownloadUrl().addOnCompleteListener(urlTask -> {
                    if (urlTask.isSuccessful()) {
                        callback.onSuccess(urlTask);
                    } else {
                        callback.onFailure(urlTask.getException());
                    }
                });
            } else {
                callback.onSuccess(uploadTask);
            }
        });
    }
}
