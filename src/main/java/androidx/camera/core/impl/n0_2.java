package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** Builds a capture request (o0_2). */
public final class n0_2 {
    public int templateType = -1;
    private final List surfaces = new ArrayList();
    private final MutableOptionsBundle options = MutableOptionsBundle.create();

    public final List callbacks = new ArrayList();

    /** Adds a capture callback. */
    public void addCameraCaptureCallback(Object callback) {
        callbacks.add(callback);
    }

    public void addSurface(Object surface) {
        surfaces.add(surface);
    }

    /** Adds the options; a later value replaces an earlier one. */
    public void addImplementationOptions(Config config) {
        for (Config.Option option : config.listOptions()) {
            options.insertOption(option, config.retrieveOption(option));
        }
    }

    public o0_2 build() {
        return new o0_2(new ArrayList(surfaces), OptionsBundle.from(options), templateType);
    }
}
