/*
 * Supplies one reflective encoder shared by five log-event message classes, which a registers for
 * each of them. An encoded message is written as its public instance fields, each added by name
 * and value, with enum values turned into their constant names. b and c expose the single shared
 * instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.firebase.encoders.config.EncoderConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import encoder.TypeEncoder;

/** Registers the encoders of the barcode log-event messages: each public field by its name. */
public final class dg_2 {
    public static final dg_2 c = new dg_2();
    private static final Class<?>[] MESSAGES = {mb.class, tb_2.class, db_2.class, za_2.class, ye_2.class};
    /**
     * getFields lists only public fields, inherited ones included; static ones are skipped so
     * constants are not encoded.
     */
    private static final TypeEncoder FIELDS = (message, context) -> {
        for (Field f : message.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Object v;
            try {
                v = f.get(message);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // An enum value is sent as its name, so a constant FOO becomes the string FOO rather
            // than its ordinal.
            context.add(f.getName(), v instanceof Enum ? ((Enum<?>) v).name() : v);
        }
    };

    public static dg_2 b() {
        return c;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(EncoderConfig<?> config) {
        for (Class<?> type : MESSAGES) {
            // The raw casts let one lambda serve every class in MESSAGES; the runtime cast to
            // ObjectEncoder throws ClassCastException if the lambda is not one.
            config.registerEncoder((Class) type, (com.google.firebase.encoders.ObjectEncoder) FIELDS);
        }
    }
}
