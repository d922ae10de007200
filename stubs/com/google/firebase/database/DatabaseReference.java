// Stand-in for the Firebase Realtime Database client (not served here, and its server can't be
// had): a location in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {

    /** Push keys count up and are zero-padded, so they sort in the order they were made. */
    private static final AtomicLong lastPushId = new AtomicLong();

    private final FirebaseDatabase database;

    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(String.format("-%019d", lastPushId.incrementAndGet()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void updateChildren(Map<String, Object> update) {
        database.updateChildren(path, update);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildEventListener(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeChildEventListener(path, listener);
    }
}
