// Stand-in for Firebase Realtime Database (not on Maven Central). The database is a JSON tree kept in
// memory: what is written at a path is there for the next read.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Held only in memory, so everything written is lost when the process ends.
     */
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
