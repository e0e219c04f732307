/*
 * An immutable holder of four location-request settings, each fixed by the constructor. No range
 * or consistency checks are made here.
 */
package location;

public final class LocationOptions {
    public final long intervalMillis;
    public final int quality;
    public final long minUpdateIntervalMillis;
    public final float minUpdateDistanceMeters;

    public LocationOptions(long intervalMillis, int quality, long minUpdateIntervalMillis, float minUpdateDistanceMeters) {
        this.intervalMillis = intervalMillis;
        this.quality = quality;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }
}
