package registry;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;

// A key no parser knows, kept as its serialization.
public final class LegacyKey extends c7_2 {
    public final KeySerialization serialization;

    public LegacyKey(KeySerialization serialization) {
        this.serialization = serialization;
    }

    /** A primitive is made only from a serialization with a type URL and key material. */
    public static void validate(KeySerialization s) throws java.security.GeneralSecurityException {
        if (s.typeUrl == null || s.value == null) {
            throw new java.security.GeneralSecurityException("Incomplete key serialization");
        }
    }

    @Override
    public Integer a() {
        return serialization.idRequirement;
    }
}
