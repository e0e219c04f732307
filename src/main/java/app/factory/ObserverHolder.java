package app.factory;

import java.util.List;

// The stored dates of one key (a heartbeat's user agent and the days it was sent).
public final class ObserverHolder {
    public final String key;
    public final List<String> dates;

    public ObserverHolder(String key, List<String> dates) {
        this.key = key;
        this.dates = dates;
    }
}
