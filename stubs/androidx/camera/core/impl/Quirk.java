// Stand-in for CameraX androidx.camera.core.impl.Quirk.
package androidx.camera.core.impl;

public interface Quirk {
}
