package app.imageproxy;

/** A camera image with its size and format (CameraX ImageProxy). */
public interface ImageFrame extends imaging.ImageFrame {
    int getWidth();

    int getHeight();

    int getFormat();
}
