// Stand-in for Firebase Cloud Storage's upload (not on Maven Central); only its progress snapshot
// type is named by the app.
package com.google.firebase.storage;

public class UploadTask {

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
