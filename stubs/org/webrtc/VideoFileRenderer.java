// Stand-in for WebRTC's org.webrtc.VideoFileRenderer (no file is written here).
package org.webrtc;

public class VideoFileRenderer {
    /** On the render thread: writes the scaled I420 buffer and releases it and the frame. */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        buffer.release();
        frame.release();
    }
}
