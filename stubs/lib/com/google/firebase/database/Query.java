// Stand-in for Firebase Realtime Database's query (not on Maven Central). With no database server,
// a single-value read is cancelled.
package com.google.firebase.database;

public class Query {

    protected final String path;

    Query(String path) {
        this.path = path;
    }

    public Query orderByKey() {
        return this;
    }

    public Query orderByChild(String path) {
        return this;
    }

    public Query equalTo(String value) {
        return this;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onCancelled(new DatabaseError("No Firebase Realtime Database server for " + path));
    }
}
