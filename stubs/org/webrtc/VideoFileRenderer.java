// Stand-in for WebRTC's org.webrtc.VideoFileRenderer (counts the frames it would write).
package org.webrtc;

public class VideoFileRenderer {
    public int framesRendered;

    /** On the render thread: writes the scaled I420 buffer and releases it and the frame. */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        renderer.framesRendered++;
        buffer.release();
        frame.release();
    }
}
