/*
 * Collects the encoders used for JSON output, keyed by class: each type gets either an object
 * encoder or a value encoder. It also holds a fallback for types with no encoder and a flag for
 * null values, and JsonEncoderContext reads all of these when it builds its encoder.
 */
package json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/** Encoders registered for JSON output. */
public final class JsonEncoderConfig implements EncoderConfig<JsonEncoderConfig> {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * By default, a type with no registered encoder makes encoding fail with an EncodingException
     * that names its class.
     */
    public ObjectEncoder<Object> fallbackEncoder = (o, ctx) -> {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    };
    public boolean ignoreNullValues;

    @Override
    public <U> JsonEncoderConfig registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        // Removing the type from the other map keeps each class in at most one map, so the latest
        // registration wins. Returning this allows chained calls.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    @Override
    public <U> JsonEncoderConfig registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }
}
