// Stand-in for CameraX androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode: its output map.
package androidx.camera.core.processing.concurrent;

import java.util.HashMap;

public class DualSurfaceProcessorNode {
    /** The node's outputs, by output config. */
    public static class Out extends HashMap<Object, Object> {
    }
}
