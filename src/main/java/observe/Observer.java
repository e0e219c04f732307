package observe;

/** Status and message logging. */
public interface Observer {
    void logStatus();

    void logMessage(int priority, Object throwable);
}
