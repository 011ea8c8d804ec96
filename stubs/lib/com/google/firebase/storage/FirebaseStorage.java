// Stand-in for Firebase Cloud Storage (not on Maven Central). The bucket is a folder of the app's
// files: an upload is copied there, and its download URL is that file's URI.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference(String location) {
        File bucket = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
        return new StorageReference(new File(bucket, location));
    }
}
