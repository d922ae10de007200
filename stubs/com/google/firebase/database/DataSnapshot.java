// Stand-in for the Firebase Realtime Database client (not served here, and its server can't be
// had): a copy of one location's value as it was when the snapshot was taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /** A leaf value, or a map of child keys in key order to their values. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order, as the database gives them; none for a leaf. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        }
        return children;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }
}
