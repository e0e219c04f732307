package location;

/** Starts location updates for its request once the location settings allow it. */
public abstract class LocationRequester {
    public final Object request;

    protected LocationRequester(Object request) {
        this.request = request;
    }

    public abstract void requestUpdates(Object request);
}
