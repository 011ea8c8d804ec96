// Stand-in for Firebase Realtime Database's snapshot (not on Maven Central). With no database server
// no snapshot is ever delivered; the type is here for the listeners that read one.
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {

    private DataSnapshot() {
    }

    public boolean exists() {
        return false;
    }

    public boolean hasChildren() {
        return false;
    }

    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
