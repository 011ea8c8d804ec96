// Stand-in for Firebase Realtime Database's snapshot (not on Maven Central): a copy of a node of the
// in-memory tree, read back into objects by their fields (Gson).
package com.google.firebase.database;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    @Nullable
    private final JsonElement node;

    DataSnapshot(@Nullable JsonElement node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof JsonObject && ((JsonObject) node).size() > 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> child : ((JsonObject) node).entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson maps the node by field names here, so getters, setters and Firebase's PropertyName
        // annotations play no part, unlike the SDK's own mapper.
        return node == null ? null : new Gson().fromJson(node, valueType);
    }
}
