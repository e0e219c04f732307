package androidx.media3.exoplayer.dash;

import java.io.IOException;

// A live manifest stayed older than the one already loaded.
public final class DashManifestStaleException extends IOException {
}
