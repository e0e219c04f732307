package event;

/** Builder of one ML Kit log event: its kind, the barcode details and the system info. */
public final class EventBuilder {
    public Object level;
    public Object event;
    public Object details;

    public EventBuilder(int kind) {
    }
}
