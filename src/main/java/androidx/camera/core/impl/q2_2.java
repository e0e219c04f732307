package androidx.camera.core.impl;

import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;

/** The config of a use case. */
public interface q2_2 extends ReadableConfig {
    Config.Option<Object> CAPTURE_OPTION_UNPACKER = Config.Option.create("captureOptionUnpacker", Object.class, null);
    Config.Option<CaptureType> CAPTURE_TYPE = Config.Option.create("captureType", CaptureType.class, null);

    /** The use case's capture type. */
    default CaptureType getCaptureType() {
        return retrieveOption(CAPTURE_TYPE);
    }
}
