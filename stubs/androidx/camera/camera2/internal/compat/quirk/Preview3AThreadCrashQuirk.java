// Stand-in for CameraX androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk (a marker quirk).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class Preview3AThreadCrashQuirk implements Quirk {
}
