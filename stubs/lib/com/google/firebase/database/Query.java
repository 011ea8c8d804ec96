// Stand-in for Firebase Realtime Database's query (not on Maven Central): a single-value read of the
// node at the path, or of its children whose key (orderByKey) or child value (orderByChild) equals
// the value given, answered on the main thread as the SDK does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Query {

    protected final FirebaseDatabase database;
    protected final String path;
    private String orderBy;
    private String equalTo;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public Query orderByKey() {
        return ordered("$key", equalTo);
    }

    public Query orderByChild(String path) {
        return ordered(path, equalTo);
    }

    public Query equalTo(String value) {
        return ordered(orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String key : path.split("/")) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        // Only an equalTo filter is applied; an ordering alone returns the children in the tree's
        // order, whereas the SDK returns them sorted.
        if (orderBy != null && equalTo != null && node instanceof JsonObject) {
            JsonObject matching = new JsonObject();
            for (Map.Entry<String, JsonElement> child : ((JsonObject) node).entrySet()) {
                JsonElement value = "$key".equals(orderBy) ? null : child.getValue().isJsonObject() ? child.getValue().getAsJsonObject().get(orderBy) : null;
                if ("$key".equals(orderBy) ? equalTo.equals(child.getKey())
                        : value != null && value.isJsonPrimitive() && equalTo.equals(value.getAsString())) {
                    matching.add(child.getKey(), child.getValue().deepCopy());
                }
            }
            node = matching.size() > 0 ? matching : null;
        } else if (node != null) {
            node = node.deepCopy();
        }
        DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Query ordered(String orderBy, String equalTo) {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.equalTo = equalTo;
        return query;
    }
}
