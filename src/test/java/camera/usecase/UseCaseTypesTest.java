package camera.usecase;

import static org.junit.Assert.assertEquals;

import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;
import androidx.camera.core.impl.q2_2;

import app.dispatch2.ConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import usecases.ImageCaptureUseCase;
import usecases.PreviewUseCase;

@RunWith(RobolectricTestRunner.class)
public class UseCaseTypesTest {
    private static androidx.camera.core.e useCase(CaptureType type) {
        return new androidx.camera.core.e(type) {
        };
    }

    @Test
    public void mapsUseCases() {
        assertEquals(UseCaseType.PREVIEW, UseCaseTypes.fromUseCase(new PreviewUseCase()));
        assertEquals(UseCaseType.IMAGE_CAPTURE, UseCaseTypes.fromUseCase(new ImageCaptureUseCase()));
        assertEquals(UseCaseType.VIDEO_CAPTURE, UseCaseTypes.fromUseCase(useCase(CaptureType.VIDEO_CAPTURE)));
        assertEquals(UseCaseType.STREAM_SHARING, UseCaseTypes.fromUseCase(new ConfigHolder()));
        assertEquals(UseCaseType.UNDEFINED, UseCaseTypes.fromUseCase(useCase(CaptureType.IMAGE_ANALYSIS)));
    }

    @Test
    public void mapsCaptureTypesOfConfigs() {
        CaptureType[] types = {CaptureType.IMAGE_CAPTURE, CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE,
                CaptureType.STREAM_SHARING, CaptureType.METERING_REPEATING};
        UseCaseType[] expected = {UseCaseType.IMAGE_CAPTURE, UseCaseType.PREVIEW, UseCaseType.VIDEO_CAPTURE,
                UseCaseType.STREAM_SHARING, UseCaseType.UNDEFINED};
        for (int i = 0; i < types.length; i++) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(q2_2.CAPTURE_TYPE, types[i]);
            q2_2 config = () -> options;
            assertEquals(expected[i], UseCaseTypes.fromCaptureType(config));
        }
    }
}
