package app.media;

import app.camera.MediaHelper;
import com.google.firebase.inject.Provider;

/** Holds the provider of the MediaHelper component. */
public final class MediaHelperWrapper {
    public final Provider<MediaHelper> provider;

    public MediaHelperWrapper(Provider<MediaHelper> provider) {
        this.provider = provider;
    }
}
