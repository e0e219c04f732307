/*
 * Robolectric tests for several helpers reached through app.camera.MediaHelper and nearby classes:
 * building an image proxy from a captured frame, getting an install id from a Firebase component
 * runtime, writing subtitle cues as Parcel bytes, copying PCM buffers, looking up a MessageDigest,
 * and deleting emoji spans in an editor. Most tests make a fresh MediaHelper(0) for each call.
 * Both image tests use one stub frame builder that reports 640x480 and a single plane wrapping the
 * given bytes.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.media3.common.text.Cue;
import app.capture.ImageBundle;
import app.capture.ImageHolder;
import app.features.InstallIdStore;
import app.features.ProvidedService;
import app.frame.ImageProxyImpl;
import app.imageproxy.ImageFrame;
import app.session.ConfigProvider;
import com.google.common.collect.ImmutableList;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import imaging.CaptureResult3;
import imaging.PlaneProxy;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {
    // A JPEG holding only an EXIF block whose orientation is "rotate 90".
    private static final byte[] JPEG_ROTATE_90 = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0,
            0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};

    /**
     * The width and height are fixed; only the format, the bytes and the capture info vary, and
     * the format decides whether the bytes are read as EXIF.
     */
    private static ImageFrame image(int format, byte[] data, CaptureResult3 info) {
        PlaneProxy plane = () -> ByteBuffer.wrap(data);
        return new ImageFrame() {
            public int getWidth() { return 640; }
            public int getHeight() { return 480; }
            public int getFormat() { return format; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[] {plane}; }
            public CaptureResult3 getInfo() { return info; }
            public void close() {}
        };
    }

    @Test
    public void jpegCaptureTakesItsRotationFromExifAndTurnsTheCrop() throws Exception {
        CameraCaptureResult result = CameraCaptureResult.EmptyCameraCaptureResult.create();
        // The request's crop covers the whole 640x480 frame with rotation 0, so the 90 degrees
        // checked below must come from the JPEG bytes, not from the request.
        ImageBundle input = new ImageBundle(image(ImageFormat.JPEG, JPEG_ROTATE_90, new ConfigProvider(result)),
                new ImageHolder(new Rect(0, 0, 640, 480), 0, new Matrix()));
        ImageProxyImpl packet = (ImageProxyImpl) new MediaHelper(0).createImageProxy(input);
        assertEquals(90, packet.rotationDegrees);
        // A 90-degree turn swaps the axes: the 640x480 frame is reported as 480 wide and 640 high,
        // and the full-frame crop turns with it.
        assertEquals(480, packet.size.getWidth());
        assertEquals(640, packet.size.getHeight());
        assertEquals(480, packet.cropRect.width());
        assertEquals(640, packet.cropRect.height());
        // The capture result wrapped by ConfigProvider is handed on as the same object.
        assertSame(result, packet.captureResult);
    }

    @Test
    public void yuvCaptureKeepsTheRequestsCropAndRotation() throws Exception {
        Rect crop = new Rect(10, 20, 330, 260);
        // A YUV frame with null capture info, whose 16 bytes are not read as EXIF.
        ImageBundle input = new ImageBundle(image(ImageFormat.YUV_420_888, new byte[16], null),
                new ImageHolder(crop, 270, new Matrix()));
        ImageProxyImpl packet = (ImageProxyImpl) new MediaHelper(0).createImageProxy(input);
        assertEquals(270, packet.rotationDegrees);
        // For non-JPEG input the request's crop and its 270 degrees are kept as given, and the
        // crop is the same Rect object.
        assertSame(crop, packet.cropRect);
        assertEquals(null, packet.exif);
        // Even with no capture info a result is supplied, and its AF state reads UNKNOWN.
        assertEquals(CameraCaptureMetaData.AfState.UNKNOWN, packet.captureResult.getAfState());
    }

    @Test
    public void installIdComponentIsBuiltByTheFactory() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Runnable::run makes the runtime do its work on the calling thread, and the Context and
        // ProvidedService components give InstallIdStore.COMPONENT what it needs to build the
        // store.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, android.content.Context.class))
                .addComponent(Component.of(new ProvidedService(context), ProvidedService.class))
                .addComponent(InstallIdStore.COMPONENT).build();
        InstallIdStore store = runtime.get(InstallIdStore.class);
        String id = store.getInstallId();
        // The id has 36 characters, and a second call returns the same string, so the store keeps
        // its first value instead of making a new one.
        assertEquals(36, id.length());
        assertEquals(id, store.getInstallId());
    }

    @Test
    public void cueListIsWrittenAsParcelBytes() {
        // One cue with the text "hi" and the time stamp 5; serializeBundle returns raw Parcel
        // bytes, which are read back through unmarshall.
        byte[] bytes = MediaHelper.serializeBundle(ImmutableList.of(new Cue.Builder().setText("hi").build()), 5L);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the data position at the end of the data, so it is reset to 0 before
        // readBundle.
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // Both hidden keys are "": the time stamp written last is what the bundle holds.
        assertEquals(5L, bundle.getLong(""));
    }

    @Test
    public void interleaveCutsALongerInputAndInsertsIntoAShorterOne() {
        ShortBuffer in = ShortBuffer.wrap(new short[] {1, 2, 3, 4, 5});
        ShortBuffer out = ShortBuffer.allocate(3);
        // Three slots and five samples: the first three are written and the input is left empty.
        new MediaHelper(0).interleave(in, out, 1);
        assertEquals(ShortBuffer.wrap(new short[] {1, 2, 3}), (ShortBuffer) out.flip());
        assertFalse(in.hasRemaining());
        ShortBuffer shortIn = ShortBuffer.wrap(new short[] {7, 8});
        ShortBuffer longOut = ShortBuffer.allocate(6);
        // A two-sample input into six slots with a third argument of 1: the samples land at
        // indexes 0 and 3, three slots apart, and the input is fully consumed.
        new MediaHelper(0).interleave(shortIn, longOut, 1);
        assertFalse(shortIn.hasRemaining());
        assertEquals(7, longOut.get(0));
        assertEquals(8, longOut.get(3));
    }

    @Test
    public void messageDigestFromDefaultProvidersOrFailure() throws Exception {
        // With a null provider the digest comes from the default providers and reports the
        // algorithm name that was asked for.
        assertEquals("SHA-256", ((MessageDigest) new MediaHelper(0).getMessageDigest("SHA-256", null)).getAlgorithm());
        try {
            // An unknown name must throw NoSuchAlgorithmException; reaching the next statement
            // fails the test.
            new MediaHelper(0).getMessageDigest("NO-SUCH", null);
            throw new AssertionError();
        } catch (NoSuchAlgorithmException expected) {
            assertNotNull(expected);
        }
    }

    @Test
    public void deleteWithoutEmojiSpanOrWithASelectionLeavesTheText() {
        Editable text = new SpannableStringBuilder("abc");
        BaseInputConnection connection = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true);
        Selection.setSelection(text, 3);
        // The cursor is at the end and no emoji span comes before it, so nothing is deleted and
        // the call returns false.
        assertFalse(MediaHelper.deleteSpansInSelection(connection, text, 1, 0, true));
        Selection.setSelection(text, 1, 3);
        // A non-empty selection from 1 to 3 also returns false, and the text stays "abc".
        assertFalse(MediaHelper.deleteSpansInSelection(connection, text, 1, 0, false));
        assertEquals("abc", text.toString());
    }
}
