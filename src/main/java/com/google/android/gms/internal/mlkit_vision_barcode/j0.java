/*
 * Holds the encoder registrations for protobuf output: a maps types to object encoders and b to
 * value encoders. Each type stays in at most one of the two maps.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.Map;

/** Encoders registered for protobuf output: a object encoders, b value encoders, c fallback. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class j0 implements EncoderConfig<j0> {
    // The shared fallback, which throws for any type left unregistered.
    public static final h0_2 d = new h0_2();
    // a and b must be assigned before any registration, or registerEncoder throws
    // NullPointerException.
    public Map a;
    public Map b;
    public Object c;

    @Override
    public <U> j0 registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        a.put(type, encoder);
        // Removing the type from the other map makes the latest registration for that type the one
        // that counts.
        b.remove(type);
        return this;
    }

    @Override
    public <U> j0 registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        b.put(type, encoder);
        a.remove(type);
        return this;
    }
}
