package common;

/** Version of the remote service interface the client speaks. */
public final class ServiceConstants {
    public static final int version = 1;

    private ServiceConstants() {
    }
}
