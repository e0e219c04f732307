/*
 * Builder type for ImageSettings, made by m case 4; it only passes the given instance to its g0_2
 * superclass.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ImageSettingsBuilder extends g0_2 implements y0_2 {
    public ImageSettingsBuilder(k0_2 k0Var) {
        super(k0Var);
    }
}
