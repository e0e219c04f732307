package app.imaging;

/** An image to turn into a bitmap: the image, its format and rotation in degrees. */
public final class ImageRequest {
    public final Object image;
    public final int format;
    public final int rotation;

    public ImageRequest(Object image, int format, int rotation) {
        this.image = image;
        this.format = format;
        this.rotation = rotation;
    }
}
