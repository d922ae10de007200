/*
 * Checks the user agent built by the HeartBeatUserAgent component: name/version entries joined by
 * single spaces, registered heartbeats first in either order, then the stored ones in the order
 * they were stored.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Collections;

import org.junit.Test;

public class HeartBeatUserAgentTest {

    private static String userAgent(Component<?>... heartBeats) {
        Component<?>[] components = new Component<?>[heartBeats.length + 1];
        components[0] = HeartBeatUserAgent.getComponent();
        System.arraycopy(heartBeats, 0, components, 1, heartBeats.length);
        // Runnable::run runs the runtime's tasks on the calling thread, and no registrars are
        // passed, so only the listed components exist.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
        return runtime.get(UserAgentProvider.class).getUserAgent();
    }

    @Test
    public void joinsRegisteredThenStoredHeartBeats() {
        // This check must come before the stores below: the store is a process-wide singleton with
        // no removal, so anything stored earlier would appear here.
        assertEquals("", userAgent());

        Component<HeartBeat> a = Component.intoSet(new HeartBeat("a", "1"), HeartBeat.class);
        Component<HeartBeat> b = Component.intoSet(new HeartBeat("b", "2"), HeartBeat.class);
        String registered = userAgent(a, b);
        assertEquals(true, registered.equals("a/1 b/2") || registered.equals("b/2 a/1"));

        HeartBeatStore.getInstance().storeHeartBeat(new HeartBeat("c", "3"));
        HeartBeatStore.getInstance().storeHeartBeat(new HeartBeat("d", "4"));
        assertEquals(registered + " c/3 d/4", userAgent(a, b));
    }
}
