/*
 * Turns the EXIF orientation tag held by a ConfigStore into a rotation in degrees (0, 90, 180 or
 * 270), folding each mirrored orientation into the rotation it pairs with.
 */
package app.stream;

import android.media.ExifInterface;

import app.media.ConfigStore;

import threads.BufferFactory;

// An image's EXIF data (CameraX Exif): the rotation its orientation tag asks for.
public final class FrameReader {
    public static final BufferFactory BUFFER_FACTORY = new BufferFactory(0);
    public final ConfigStore store;

    public FrameReader(ConfigStore store) {
        this.store = store;
    }

    public int getRotation() {
        // A missing tag reads as ORIENTATION_NORMAL and gives 0; for transverse, flip-vertical and
        // transpose only the turn is returned and the flip is dropped.
        switch (store.exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 270;
            default:
                return 0;
        }
    }
}
