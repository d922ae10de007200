// Stand-in for the Firebase Realtime Database client (not served here, and its server can't be
// had): one in-memory tree shared by the process, with child-event listeners told of each write.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Each node is a map of child keys, in key order, to leaf values or further nodes. */
    private final Map<String, Object> root = new TreeMap<>();

    private final Map<String, List<ChildEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Registers the listener at path, then tells it of every child already there. */
    synchronized void addChildEventListener(String path, ChildEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        Map<String, Object> node = node(path, false);
        if (node == null) {
            return;
        }
        String previousKey = null;
        for (Map.Entry<String, Object> child : node.entrySet()) {
            listener.onChildAdded(new DataSnapshot(copy(child.getValue())), previousKey);
            previousKey = child.getKey();
        }
    }

    synchronized void removeChildEventListener(String path, ChildEventListener listener) {
        listeners.getOrDefault(path, new ArrayList<>()).remove(listener);
    }

    /**
     * Writes every value of the map under path, then tells each listener at path or above it of
     * the direct children it saw change: added when the child was not there before, else changed.
     */
    @SuppressWarnings("unchecked")
    synchronized void updateChildren(String path, Map<String, Object> values) {
        if (values.isEmpty()) {
            return;
        }
        Map<String, Map<String, Boolean>> changes = new HashMap<>();
        for (String listenerPath : listeners.keySet()) {
            Map<String, Boolean> existedBefore = new TreeMap<>();
            Map<String, Object> node = node(listenerPath, false);
            if (listenerPath.equals(path)) {
                for (String key : values.keySet()) {
                    existedBefore.put(key, node != null && node.containsKey(key));
                }
            } else if (listenerPath.isEmpty() || path.startsWith(listenerPath + "/")) {
                String below = listenerPath.isEmpty() ? path : path.substring(listenerPath.length() + 1);
                String key = below.split("/")[0];
                existedBefore.put(key, node != null && node.containsKey(key));
            } else {
                continue;
            }
            changes.put(listenerPath, existedBefore);
        }
        Map<String, Object> target = node(path, true);
        for (Map.Entry<String, Object> value : values.entrySet()) {
            target.put(value.getKey(), copy(value.getValue()));
        }
        for (Map.Entry<String, Map<String, Boolean>> change : changes.entrySet()) {
            Map<String, Object> node = node(change.getKey(), false);
            for (Map.Entry<String, Boolean> child : change.getValue().entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(copy(node.get(child.getKey())));
                String previousKey = ((TreeMap<String, Object>) node).lowerKey(child.getKey());
                for (ChildEventListener listener : new ArrayList<>(listeners.get(change.getKey()))) {
                    if (child.getValue()) {
                        listener.onChildChanged(snapshot, previousKey);
                    } else {
                        listener.onChildAdded(snapshot, previousKey);
                    }
                }
            }
        }
    }

    /** The node at path, made on the way when create is set; null when absent or a leaf. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> node(String path, boolean create) {
        Map<String, Object> node = root;
        if (path.isEmpty()) {
            return node;
        }
        for (String key : path.split("/")) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new TreeMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        return node;
    }

    /** A deep copy, so that snapshots and stored values do not change with later writes. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
            copy.put(child.getKey(), copy(child.getValue()));
        }
        return copy;
    }
}
