/*
 * Abstract ia_2 subtype carrying a public, reassignable ByteArrayWrapper payload, null until set.
 */
package app.bytes;

import com.google.android.gms.internal.mlkit_vision_barcode.ia_2;

public abstract class WrapperBase extends ia_2 {

    public ByteArrayWrapper payload;

}
