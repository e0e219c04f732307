package androidx.camera.core.impl;

/** The image-input role of a use case config: input format and the RAW+JPEG output option. */
public interface b1_2 extends ReadableConfig {
    Config.Option<Integer> INPUT_FORMAT = Config.Option.create("camerax.core.imageInput.inputFormat", Integer.class, null);
    Config.Option<Integer> SECONDARY_INPUT_FORMAT = Config.Option.create("camerax.core.imageInput.secondaryInputFormat", Integer.class, null);

    default int getInputFormat() {
        return retrieveOption(INPUT_FORMAT);
    }
}
