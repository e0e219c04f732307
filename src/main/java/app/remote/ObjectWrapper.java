package app.remote;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Hands an object (context, image, bitmap) across a Play services binder call; unwrapped by its one field. */
public final class ObjectWrapper extends IObjectWrapper.Stub {
    private final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
