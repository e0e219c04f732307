package com.google.android.gms.internal.mlkit_vision_common;

import java.lang.annotation.Annotation;

/** A protobuf field property (tag and integer encoding), as the encoders read it from a field descriptor. */
public final class c_2 implements zzai {
    private final int tag;
    private final zzah intEncoding;

    public c_2(int tag, zzah intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int zza() {
        return tag;
    }

    @Override
    public zzah zzb() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return zzai.class;
    }
}
