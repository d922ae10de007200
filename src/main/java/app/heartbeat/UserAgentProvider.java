package app.heartbeat;

/**
 * Gives the user agent string built from the registered and stored heartbeats.
 */
public interface UserAgentProvider {

    String getUserAgent();
}
