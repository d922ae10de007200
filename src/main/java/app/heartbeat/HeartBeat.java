package app.heartbeat;

/**
 * One user agent entry: a name and its version, written as name/version.
 */
public final class HeartBeat {

    private final String name;
    private final String version;

    public HeartBeat(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
