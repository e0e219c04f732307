package app.capture;

import app.imageproxy.ImageFrame;

// A captured image with the request it answers.
public final class ImageBundle {
    public final ImageFrame image;
    public final ImageHolder holder;

    public ImageBundle(ImageFrame image, ImageHolder holder) {
        this.image = image;
        this.holder = holder;
    }
}
