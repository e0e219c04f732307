/*
 * Carries one capture request in final fields set once by the constructor: the surface list and
 * options stored as passed, and the template type as an int.
 */
package androidx.camera.core.impl;

import java.util.List;

/** One capture request: its surfaces, its options and its template. */
public final class o0_2 {
    /**
     * A key for a rotation value; the value lives in whichever Config holds it, and this key's
     * default is null.
     */
    public static final Config.Option<Integer> ROTATION = Config.Option.create("rotation", Integer.class, null);

    public final List surfaces;
    public final Config implementationOptions;
    public final int templateType;

    public o0_2(List surfaces, Config implementationOptions, int templateType) {
        this.surfaces = surfaces;
        this.implementationOptions = implementationOptions;
        this.templateType = templateType;
    }
}
