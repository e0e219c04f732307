// Stand-in for WebRTC's org.webrtc.EglRenderer (its frame and render listeners; no GL).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {}

    public interface RenderListener {}

    public final List<FrameListener> frameListeners = new ArrayList<>();
    public final List<RenderListener> renderListeners = new ArrayList<>();

    /** On the render thread: drops the frame listener, then releases the waiting caller. */
    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        renderer.frameListeners.remove(listener);
        latch.countDown();
    }

    /** On the render thread: drops the render listener, then releases the waiting caller. */
    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        renderer.renderListeners.remove(listener);
        latch.countDown();
    }
}
