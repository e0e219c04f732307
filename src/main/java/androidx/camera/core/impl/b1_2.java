package androidx.camera.core.impl;

/** The image-input role of a use case config: input format and the RAW+JPEG output option. */
public interface b1_2 extends x1_2 {
    g_2 f = new g_2("camerax.core.imageInput.inputFormat", Integer.class, null);
    g_2 g = new g_2("camerax.core.imageInput.secondaryInputFormat", Integer.class, null);

    default int getInputFormat() {
        return (Integer) d(f);
    }
}
