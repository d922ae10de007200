/*
 * Builds a user-agent string from HeartBeat entries, formatting each as name/version and joining
 * them with single spaces. getComponent registers a factory that passes the container's set of
 * HeartBeat instances and the HeartBeatStore singleton to the constructor. The fixed part is built
 * once at construction. getUserAgent appends the store's current heartbeats on every call.
 */
package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatUserAgent implements UserAgentProvider {

    private final String userAgent;
    private final HeartBeatStore provider;

    HeartBeatUserAgent(Set<HeartBeat> set, HeartBeatStore provider) {
        this.userAgent = buildUserAgent(set);
        this.provider = provider;
    }
    public static Component<UserAgentProvider> getComponent() {
        Component.Builder<UserAgentProvider> builder = Component.builder(UserAgentProvider.class);
        builder.add(Dependency.setOf(HeartBeat.class));
        builder.factory(container -> new HeartBeatUserAgent(container.setOf(HeartBeat.class), HeartBeatStore.getInstance()));
        return builder.build();
    }

    /**
     * Iterates in the set's own order. Entries a/1 and b/2 give "a/1 b/2", and an empty set gives
     * "".
     */
    private static String buildUserAgent(Set<HeartBeat> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<HeartBeat> it = set.iterator();
        while (it.hasNext()) {
            HeartBeat heartBeatInfo = it.next();
            stringBuilder.append(heartBeatInfo.getName());
            stringBuilder.append('/');
            stringBuilder.append(heartBeatInfo.getVersion());
            // The space is added only when another entry follows, so the result has no trailing
            // space.
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String getUserAgent() {
        // When the store has no heartbeats, only the fixed string is returned, without a dangling
        // space.
        if (this.provider.getHeartBeats().isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + " " + buildUserAgent(this.provider.getHeartBeats());
    }
}
