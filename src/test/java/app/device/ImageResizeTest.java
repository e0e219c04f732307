package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

/** image_picker's resizer (DeviceHelper kind 9): scaled JPEG/PNG in the cache dir, EXIF copied by MediaHelper.
 *  Legacy graphics (the app's own package "fonts" hides native graphics' fonts), which decodes any file as an image. */
@RunWith(RobolectricTestRunner.class)
public class ImageResizeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DeviceHelper helper = new DeviceHelper(app, 9);

    private String jpeg() throws IOException {
        File file = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(100, 50, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void shrunkWithinEitherBoundKeepingTheAspectRatio() throws IOException {
        String path = jpeg();
        String resized = helper.resizeImage(path, 40.0, null, 80);
        // The path separator is a hidden string (""), so the new name is the path's last character.
        assertEquals(new File(app.getCacheDir(), "g").getPath(), resized);
        BitmapFactory.Options options = bounds(resized);
        assertEquals(40, options.outWidth);
        assertEquals(20, options.outHeight);
        assertEquals((byte) 0xFF, Files.readAllBytes(new File(resized).toPath())[0]);
        options = bounds(helper.resizeImage(path, null, 10.0, 80));
        assertEquals(20, options.outWidth);
        assertEquals(10, options.outHeight);
        // The EXIF copy (whose tag names are hidden, so none is found) ran and saved without error.
        assertTrue(ShadowLog.getLogsForTag("").stream().noneMatch(item -> item.type == Log.ERROR));
    }

    /** Legacy graphics' decoder, noting the sample size each decode asks for. */
    @Implements(BitmapFactory.class)
    public static class SampleSizes extends ShadowBitmapFactory {
        static final List<Integer> asked = new ArrayList<>();

        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            asked.add(options.inSampleSize);
            return ShadowBitmapFactory.decodeFile(pathName, options);
        }
    }

    @Test
    @Config(shadows = SampleSizes.class)
    public void aLargePhotoIsDecodedSubsampled() throws IOException {
        String path = jpeg();
        SampleSizes.asked.clear();
        helper.resizeImage(path, null, 10.0, 80); // 100x50 to 20x10: a quarter of each side is enough
        assertEquals(List.of(0, 4), SampleSizes.asked); // bounds, then the pixels
    }

    @Test
    public void pathIsKeptWhenNothingIsAsked() throws IOException {
        String path = jpeg();
        assertSame(path, helper.resizeImage(path, null, null, 100));
    }

    @Test
    public void bitmapWithAlphaIsSavedAsPng() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        // Same size: legacy graphics' scaling would drop the alpha.
        File file = helper.saveScaledBitmap(bitmap, 10.0, 10.0, 100, "x");
        assertEquals(new File(app.getCacheDir(), "x"), file);
        BitmapFactory.Options options = bounds(file.getPath());
        assertEquals(10, options.outHeight);
        assertEquals((byte) 0x89, Files.readAllBytes(file.toPath())[0]);
    }
}
