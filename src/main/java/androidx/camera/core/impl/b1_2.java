package androidx.camera.core.impl;

/** The image-input role of a use case config: input format and the RAW+JPEG output option. */
public interface b1_2 extends ReadableConfig {
    Config.Option<Integer> f = Config.Option.create("camerax.core.imageInput.inputFormat", Integer.class, null);
    Config.Option<Integer> g = Config.Option.create("camerax.core.imageInput.secondaryInputFormat", Integer.class, null);

    default int getInputFormat() {
        return retrieveOption(f);
    }
}
