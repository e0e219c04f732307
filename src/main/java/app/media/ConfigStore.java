/*
 * Wraps one android.media.ExifInterface, read from a file path or a JPEG stream, so callers can
 * get and set tag values and write them back.
 */
package app.media;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

// The EXIF attributes of an image file or of JPEG bytes.
public final class ConfigStore {
    public final ExifInterface exif;

    public ConfigStore(String path) throws IOException {
        this.exif = new ExifInterface(path);
    }

    public ConfigStore(InputStream jpeg) throws IOException {
        this.exif = new ExifInterface(jpeg);
    }

    /**
     * Returns null when the image has no value for the tag.
     */
    public String get(String tag) {
        return exif.getAttribute(tag);
    }

    public void set(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    /**
     * Writes the attributes back into the file; a store built from a stream has no file to write
     * to, and ExifInterface throws IOException.
     */
    public void save() throws IOException {
        exif.saveAttributes();
    }
}
