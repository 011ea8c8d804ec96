// Stand-in for Firebase Realtime Database's reference (not on Maven Central). With no database
// server, writes fail.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        return Tasks.forException(new IllegalStateException("No Firebase Realtime Database server for " + path));
    }
}
