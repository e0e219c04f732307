package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

/** A protobuf field property (tag and integer encoding), as the encoders read it from a field descriptor. */
public final class d0_2 implements zzfe {
    private final int tag;
    private final zzfd intEncoding;

    public d0_2(int tag, zzfd intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int zza() {
        return tag;
    }

    @Override
    public zzfd zzb() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return zzfe.class;
    }
}
