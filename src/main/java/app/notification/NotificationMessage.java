/*
 * Immutable message entry: display name and URI string, both stored as given.
 */
package app.notification;

public final class NotificationMessage {
    public final CharSequence name;
    public final String uri;

    public NotificationMessage(CharSequence name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}
