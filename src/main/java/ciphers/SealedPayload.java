/*
 * Holds a cipher key's parameters, key and IV material, output prefix and optional id requirement,
 * all fixed at construction.
 */
package ciphers;

import bytes.ByteKey;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;

// A cipher key: its parameters, key and IV material, output prefix and id requirement.
public final class SealedPayload extends c7_2 {
    public final ParamSpec parameters;
    public final Object keyBytes;
    public final Object ivBytes;
    public final ByteKey outputPrefix;
    public final Integer idRequirement;

    public SealedPayload(ParamSpec parameters, Object keyBytes, Object ivBytes, ByteKey outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.ivBytes = ivBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    /**
     * a() returns the id requirement, which is null when the key has none.
     */
    @Override
    public Integer a() {
        return idRequirement;
    }
}
