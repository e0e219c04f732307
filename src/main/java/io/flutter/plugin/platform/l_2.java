package io.flutter.plugin.platform;

// The platform channel's listener, bound to the plugin that styles the window.
public final class l_2 {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
