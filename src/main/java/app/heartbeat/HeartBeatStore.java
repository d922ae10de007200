/*
 * Keeps one process-wide set of heartbeats in insertion order; a second store of the same object
 * keeps its first place, and readers get a copy.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The process's one store of heartbeats, kept in the order they were stored.
 */
public final class HeartBeatStore {

    private static final HeartBeatStore INSTANCE = new HeartBeatStore();

    private final Set<HeartBeat> heartBeats = Collections.synchronizedSet(new LinkedHashSet<>());

    private HeartBeatStore() {}

    public static HeartBeatStore getInstance() {
        return INSTANCE;
    }

    public void storeHeartBeat(HeartBeat heartBeat) {
        heartBeats.add(heartBeat);
    }

    public Set<HeartBeat> getHeartBeats() {
        // Iterating a synchronized set needs its lock held by hand, and the copy constructor
        // iterates, so without this block a concurrent store could break the copy.
        synchronized (heartBeats) {
            return new LinkedHashSet<>(heartBeats);
        }
    }
}
