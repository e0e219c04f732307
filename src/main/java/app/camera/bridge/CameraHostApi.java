/*
 * Makes temporary files for callers in the registrar context's cache folder.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.CameraXError;

import java.io.File;
import java.io.IOException;

public class CameraHostApi extends ProxyApiBase {

    public CameraHostApi(ProxyRegistrar registrar) {
        super(registrar);
    }

    // Path of a new temporary file in the cache folder.
    public String getTempFilePath(PermissionBinding manager, String prefix, String suffix) {
        try {
            // createTempFile throws IllegalArgumentException when the prefix is shorter than three
            // characters and IOException when the file can't be made; either becomes a
            // CameraXError coded TempFileError with the exception's text.
            File file = File.createTempFile(prefix, suffix, registrar.context.getCacheDir());
            return file.toString();
        } catch (IOException | IllegalArgumentException e) {
            throw new CameraXError("TempFileError", e.toString(), null);
        }
    }
}
