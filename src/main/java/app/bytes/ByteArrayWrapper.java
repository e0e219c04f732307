/*
 * Holds a non-null byte array in an Object-typed field; toString joins the class's simple name,
 * decoded text pieces and the array's own toString, which gives its type and identity hash rather
 * than its contents.
 */
package app.bytes;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode.ia_2;

import java.util.Objects;

public final class ByteArrayWrapper extends ia_2 {

    public final Object bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, StringDecoder._se_v1("").intern());
    }

    @Override
    public final String toString() {
        return ByteArrayWrapper.class.getSimpleName() + StringDecoder._se_v1("").intern() + this.bytes.toString()
                + StringDecoder._se_v1("").intern();
    }
}
