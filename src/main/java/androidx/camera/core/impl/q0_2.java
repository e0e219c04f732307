package androidx.camera.core.impl;

import java.util.Set;

/** A set of options with values. */
public interface q0_2 {
    /** The options set. */
    Set e();

    /** The value of an option that is set; IllegalArgumentException if it is not. */
    Object d(g_2 option);

    /** The value of the option, or the given value if it is not set. */
    Object h(g_2 option, Object valueIfMissing);
}
