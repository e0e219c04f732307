package app.notification;

/** Tracks an activity being recreated: the token of the activity record being stopped. */
public final class RecreateCallbacks {
    public Object token;
}
