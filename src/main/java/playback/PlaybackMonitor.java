package playback;

/** Counts a playback's idle time; its host's target is the playback state. */
public final class PlaybackMonitor {
    public long idleTime;
    public final Host host;

    public PlaybackMonitor(Host host) {
        this.host = host;
    }

    public static final class Host {
        public final Object target;

        public Host(Object target) {
            this.target = target;
        }
    }
}
