/*
 * Tests building a capture pipeline with l_2 from an options bundle. The bundle holds an unpacker
 * that sets template type 2, input format 256, an inline executor, and optionally format 32 as a
 * second format. The pipeline exposes its parts through getters: the request template, the capture
 * input with its surfaces and callbacks, the node holding the image readers, and the processor
 * that queues images. Tests push a request, post frames into reader surfaces, deliver capture
 * results, and call setupOutputs, after which the readers are closed.
 */
package androidx.camera.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import camera2.CaptureOptionUnpacker;
import camera2.ClientSettings;
import camerax.MetadataReader;
import camerax.SafeReader;
import imagecapture.CaptureInput;
import imagecapture.CaptureProcessor;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import session.CursorHolder;

/** Capture pipeline setup (l_2 kind 1): readers and surfaces for one format or JPEG plus RAW, images to the processor. */
@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
    private static l_2 pipeline(boolean rawAndJpeg) {
        MutableOptionsBundle options = MutableOptionsBundle.create();
        // The unpacker sets template type 2 on the builder, and the first test reads this back
        // from the secondary part.
        options.insertOption(q2_2.CAPTURE_OPTION_UNPACKER, (CaptureOptionUnpacker) (config, builder) -> builder.templateType = 2);
        options.insertOption(b1_2.INPUT_FORMAT, 256);
        options.insertOption(CursorHolder.EXECUTOR_OPTION, (Executor) Runnable::run);
        if (rawAndJpeg) options.insertOption(b1_2.SECONDARY_INPUT_FORMAT, 32);
        // The 64x48 size becomes the size of the primary surface.
        return new l_2(new a1_2(options), new Size(64, 48), ShadowCameraCharacteristics.newCameraCharacteristics(), false);
    }

    private static int format(SafeReader reader) {
        // The image format is read from the ImageReader inside the MetadataReader wrapper.
        return ((MetadataReader) reader.reader).reader.getImageFormat();
    }

    /** The camera fills the reader's surface with one frame. */
    private static void frame(SafeReader reader) {
        Surface surface = reader.reader.getSurface();
        // Locking and posting a canvas puts one frame into the reader, and idling the main looper
        // delivers it to the node.
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneFormatPipelineTakesRequestedImagesAndClosesItsReader() {
        l_2 pipeline = pipeline(false);
        CaptureInput input = (CaptureInput) pipeline.getQuaternary();
        ClientSettings node = (ClientSettings) pipeline.getTertiary();
        CaptureProcessor processor = (CaptureProcessor) pipeline.getAuxiliary();
        assertEquals(2, ((o0_2) pipeline.getSecondary()).templateType);
        assertEquals(Collections.singletonList(256), input.outputFormats);
        assertEquals(256, format(node.primaryReader));
        assertNull(node.secondaryReader);
        assertEquals(new Size(64, 48), ((f1_2) input.primarySurface).size);

        Object request = new Object();
        // The node keeps the pushed request until that request's capture result arrives.
        input.requestEdge.accept(request);
        assertSame(request, node.pendingRequest);
        frame(node.primaryReader);
        assertEquals(1, processor.imageQueue.size());
        Object result = new Object();
        // The capture result clears the pending request and is recorded on the reader. The next
        // frame, arriving with no request pending, is therefore not queued again.
        input.primaryCallback.a(0, result);
        assertNull(node.pendingRequest);
        assertEquals(Collections.singletonList(result), ((MetadataReader) node.primaryReader.reader).captureResults);
        frame(node.primaryReader);
        assertEquals(1, processor.imageQueue.size());

        pipeline.setupOutputs();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(node.primaryReader.isClosed());
    }

    @Test
    public void jpegPlusRawPipelineHasTwoReaders() {
        l_2 pipeline = pipeline(true);
        CaptureInput input = (CaptureInput) pipeline.getQuaternary();
        ClientSettings node = (ClientSettings) pipeline.getTertiary();
        // With two formats the input lists 32 before 256, while the primary reader still takes 256
        // and the secondary takes 32.
        assertEquals(Arrays.asList(32, 256), input.outputFormats);
        assertEquals(256, format(node.primaryReader));
        assertEquals(32, format(node.secondaryReader));

        input.requestEdge.accept(new Object());
        frame(node.primaryReader);
        frame(node.secondaryReader);
        // One request lets both readers deliver a frame each, so the processor queues two images.
        assertEquals(2, ((CaptureProcessor) pipeline.getAuxiliary()).imageQueue.size());
        Object result = new Object();
        // Results from the secondary callback are recorded on the secondary reader only.
        input.secondaryCallback.a(0, result);
        assertEquals(Collections.singletonList(result), ((MetadataReader) node.secondaryReader.reader).captureResults);

        pipeline.setupOutputs();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(node.primaryReader.isClosed() && node.secondaryReader.isClosed());
    }
}
