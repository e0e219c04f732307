package camera;

import imaging.ImageFrame;

import java.util.ArrayDeque;

/** Keeps the latest images an image reader delivered, oldest first. */
public final class ImageCollector {
    public final Queue queue = new Queue();

    public static final class Queue {
        public final ArrayDeque<ImageFrame> frames = new ArrayDeque<>();

        public synchronized void enqueue(ImageFrame frame) {
            frames.add(frame);
        }
    }
}
