/*
 * A check of whether a format is supported for the argument.
 */
package dispatch;

import androidx.camera.core.impl.e2_2;

public interface Flags {
    boolean supportsFormat(e2_2 imageInfo);
}
