/*
 * Wraps one final object reference, given to the constructor or else a fresh Object, beside two
 * helpers that dereference their argument before finishing.
 */
package app.holder;

import androidx.media3.common.y_2;

import com.google.android.gms.internal.mlkit_vision_barcode.u9_2;

import java.util.HashMap;

import media.MediaHandler;
import media.MediaResult;

public final class ValueHolder {
    public final Object value;

    public ValueHolder() {
        value = new Object();
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    // Always ends with a NullPointerException
    public static MediaResult create(u9_2 updatedValue) {
        new app.device.ValueHolder(23);
        updatedValue.getClass();
        new HashMap();
        throw null;
    }

    public MediaHandler convert(y_2 value) {
        // getClass on value.b throws NullPointerException when value or its b field is null;
        // otherwise the result is always MediaHandler.DEFAULT.
        value.b.getClass();
        value.b.getClass();
        return MediaHandler.DEFAULT;
    }
}
