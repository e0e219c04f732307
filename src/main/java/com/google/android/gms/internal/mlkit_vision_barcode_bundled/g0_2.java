/*
 * A message builder that keeps the default instance a and a fresh mutable copy b made by m(4). zzk
 * freezes b through its schema and returns it; zzj does the same but also requires b to be
 * initialized.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Protobuf-lite message builder over a mutable instance of the message.
public class g0_2 implements zzfl {
    protected final k0_2 a;
    protected k0_2 b;

    protected g0_2(k0_2 defaultInstance) {
        this.a = defaultInstance;
        this.b = (k0_2) defaultInstance.m(4, null);
    }

    @Override
    public final zzfm zzj() {
        k0_2 message = (k0_2) zzk();
        // With memoize set to true, the check stores its answer in the message. An uninitialized
        // message makes zzj throw zzgr carrying that message.
        if (!k0_2.j(message, true)) {
            throw new zzgr(message);
        }
        return message;
    }

    @Override
    public final zzfm zzk() {
        if (b.mutable) {
            d1_2.c.a(b.getClass()).b(b);
        }
        return b;
    }

    @Override
    public final zzfm zzac() {
        return a;
    }

    @Override
    public final boolean zzad() {
        return k0_2.j(b, false);
    }
}
