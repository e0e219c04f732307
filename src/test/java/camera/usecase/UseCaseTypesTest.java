/*
 * Checks UseCaseTypes' two mappings to UseCaseType. From use-case objects, Preview, ImageCapture
 * and VideoCapture map to their own types and ImageAnalysis falls to UNDEFINED. From a config's
 * CAPTURE_TYPE option, each capture type maps to its counterpart, and METERING_REPEATING, which
 * has none, maps to UNDEFINED.
 */
package camera.usecase;

import static org.junit.Assert.assertEquals;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;
import androidx.camera.core.impl.q2_2;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class UseCaseTypesTest {
    @Test
    public void mapsUseCases() {
        assertEquals(UseCaseType.PREVIEW, UseCaseTypes.fromUseCase(new Preview.Builder().build()));
        assertEquals(UseCaseType.IMAGE_CAPTURE, UseCaseTypes.fromUseCase(new ImageCapture.Builder().build()));
        assertEquals(UseCaseType.VIDEO_CAPTURE, UseCaseTypes.fromUseCase(VideoCapture.withOutput(new Recorder.Builder().build())));
        assertEquals(UseCaseType.UNDEFINED, UseCaseTypes.fromUseCase(new ImageAnalysis.Builder().build()));
    }

    @Test
    public void mapsCaptureTypesOfConfigs() {
        // types and expected are parallel arrays, compared index by index.
        CaptureType[] types = {CaptureType.IMAGE_CAPTURE, CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE,
                CaptureType.STREAM_SHARING, CaptureType.METERING_REPEATING};
        UseCaseType[] expected = {UseCaseType.IMAGE_CAPTURE, UseCaseType.PREVIEW, UseCaseType.VIDEO_CAPTURE,
                UseCaseType.STREAM_SHARING, UseCaseType.UNDEFINED};
        for (int i = 0; i < types.length; i++) {
            // A new bundle on each pass gives the lambda below its own effectively final bundle,
            // holding exactly one capture type.
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(q2_2.CAPTURE_TYPE, types[i]);
            // q2_2 is implemented as a lambda that returns the bundle, so the mapping sees only
            // the one inserted option.
            q2_2 config = () -> options;
            assertEquals(expected[i], UseCaseTypes.fromCaptureType(config));
        }
    }
}
