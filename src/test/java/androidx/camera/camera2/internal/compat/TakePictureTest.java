/*
 * Tests that the b_2 runnable with kind 15 hands a file-output capture to an ImageCapture bound to
 * no camera. CameraX then reports ERROR_INVALID_CAMERA through onError and writes no file.
 */
package androidx.camera.camera2.internal.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The takePicture role hands the request to CameraX's ImageCapture; with no camera bound here, CameraX refuses it. */
@RunWith(RobolectricTestRunner.class)
public class TakePictureTest {
    @Test
    public void aPictureWithNoBoundCameraFailsWithTheInvalidCameraError() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        AtomicReference<ImageCaptureException> error = new AtomicReference<>();
        ImageCapture.OnImageSavedCallback callback = new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults results) {
                // Any saved image means the request was accepted, which this test treats as a
                // failure.
                fail();
            }

            @Override
            public void onError(ImageCaptureException exception) {
                error.set(exception);
            }
        };
        // The inline executor delivers the capture callbacks on the calling thread, so no extra
        // executor needs draining.
        new b_2(new ImageCapture.Builder().build(), new ImageCapture.OutputFileOptions.Builder(file).build(),
                (Executor) Runnable::run, callback, 15).run();
        // Idling the main looper runs the work CameraX posted there, so onError has fired before
        // the assertions read the stored error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImageCapture.ERROR_INVALID_CAMERA, error.get().getImageCaptureError());
        // The refused capture must leave no picture file in the cache directory.
        assertFalse(file.exists());
    }
}
