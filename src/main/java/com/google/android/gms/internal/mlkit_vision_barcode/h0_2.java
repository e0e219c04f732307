/*
 * Used when no registered encoder matches. It always throws EncodingException naming the value's
 * class, so an unsupported type fails the encoding instead of being skipped.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Fallback encoder: no encoder is registered for the value's type. */
public final class h0_2 implements ObjectEncoder<Object> {
    @Override
    public void encode(Object value, ObjectEncoderContext context) {
        // getCanonicalName is null for anonymous and local classes, so the message then reads
        // null.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
