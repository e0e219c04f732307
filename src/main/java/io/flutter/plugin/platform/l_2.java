package io.flutter.plugin.platform;

import app.notification.NotificationBuilder;

// The platform channel's listener, bound to the plugin that styles the window.
public final class l_2 {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private android.app.Activity activity() {
        return (android.app.Activity) ((NotificationBuilder) owner).context;
    }

    // Haptic feedback on the window's view for the requested kind.
    public void m(io.flutter.embedding.engine.systemchannels.PlatformChannel.HapticFeedbackType type) {
        int[] constants = {0, 1, 3, 6, 4};
        activity().getWindow().getDecorView().performHapticFeedback(constants[type.ordinal()]);
    }

    // Shows only the listed system bars (top: status bar, bottom: navigation bar).
    public void k(java.util.List<?> overlays) {
        int flags = 1798;
        if (overlays.contains(io.flutter.embedding.engine.systemchannels.PlatformChannel.SystemUiOverlay.TOP_OVERLAYS)) flags &= ~4;
        if (overlays.contains(io.flutter.embedding.engine.systemchannels.PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS)) flags &= ~514;
        ((NotificationBuilder) owner).flags = flags;
        ((NotificationBuilder) owner).applySystemUi();
    }

    // Applies a full-screen mode as system UI visibility flags.
    public void l(io.flutter.embedding.engine.systemchannels.PlatformChannel.SystemUiMode mode) {
        int[] flags = {1798, 3846, 5894, 1792};
        ((NotificationBuilder) owner).flags = flags[mode.ordinal()];
        ((NotificationBuilder) owner).applySystemUi();
    }

    // The clipboard's text (coerced), or null when empty or not text.
    public CharSequence e(io.flutter.embedding.engine.systemchannels.PlatformChannel.ClipboardContentFormat format) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) activity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) return null;
        android.content.ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        if (format != null && !cm.getPrimaryClipDescription().hasMimeType("text/plain")) return null;
        return clip.getItemAt(0).coerceToText(activity());
    }
}
