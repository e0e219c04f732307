/*
 * Base for notification styles; params is the settings being styled.
 */
package app.notification;

public abstract class Style {
    public NotificationParams params;
}
