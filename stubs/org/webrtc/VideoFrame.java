// Stand-in for WebRTC's org.webrtc.VideoFrame (a frame and its buffers).
package org.webrtc;

public class VideoFrame {
    public interface Buffer {
        void release();
    }

    public interface I420Buffer extends Buffer {
    }

    private final Buffer buffer;

    public VideoFrame(Buffer buffer) {
        this.buffer = buffer;
    }

    public void release() {
        buffer.release();
    }
}
