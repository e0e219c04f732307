package notification;

// What a foreground notification shows: icon, title, body, ongoing flag, colour (null: default).
public final class NotificationOptions {
    public final Object icon;
    public final Object title;
    public final Object body;
    public final boolean ongoing;
    public final Object color;

    public NotificationOptions(Object icon, Object title, Object body, boolean ongoing, Object color) {
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.ongoing = ongoing;
        this.color = color;
    }
}
