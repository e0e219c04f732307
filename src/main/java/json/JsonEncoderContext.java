/*
 * Turns the encoder maps, fallback and null flag from JsonEncoderConfig into one
 * firebase-encoders-json DataEncoder, which writes values as JSON to a single Writer. Callers
 * construct it, call encode once per value, and then call finish so buffered output reaches the
 * writer's target.
 */
package json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes objects as JSON to a writer with the given encoders (hands on to firebase-encoders-json). */
public final class JsonEncoderContext {
    public final Writer jsonWriter;
    private final DataEncoder encoder;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback, boolean ignoreNullValues) {
        this.jsonWriter = writer;
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        // The raw casts let the wildcard-typed map entries reach the builder's generic
        // registerEncoder, which needs one concrete type for both the class and the encoder.
        for (Map.Entry<Class<?>, ObjectEncoder<?>> e : objectEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> e : valueEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        this.encoder = builder.registerFallbackEncoder(fallback).ignoreNullValues(ignoreNullValues).build();
    }

    public void encode(Object value) throws IOException {
        encoder.encode(value, jsonWriter);
    }

    /**
     * This only flushes. The writer stays open, and whoever owns it must close it.
     */
    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
