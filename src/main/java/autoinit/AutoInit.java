package autoinit;

/** Messaging auto-init: whether it is on, and the messaging instance it starts. */
public final class AutoInit {
    public final Object messaging;
    private final boolean enabled;

    public AutoInit(Object messaging, boolean enabled) {
        this.messaging = messaging;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
