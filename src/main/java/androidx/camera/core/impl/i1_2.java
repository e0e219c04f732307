package androidx.camera.core.impl;

/** An observer of a camera's live state, moved from one camera state source to another. */
public interface i1_2 extends androidx.lifecycle.Observer<Object> {
}
