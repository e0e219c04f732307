package androidx.camera.core.impl;

// The image-output config role of a use case config.
public interface c1_2 extends ReadableConfig {
}
