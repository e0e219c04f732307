/*
 * Converts between keys and their serializations using the current SerializationMap. parseKey
 * looks up a parser by the serialization's object id. serializeKey returns a LegacyKey's stored
 * serialization, and otherwise uses the serializer for the key's class.
 */
package registry;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

// Global registry turning keys into serializations and back.
public final class SerializationRegistry {
    public static final SerializationRegistry INSTANCE = new SerializationRegistry();
    public final AtomicReference<SerializationMap> registryRef = new AtomicReference<>(new SerializationMap());

    public c7_2 parseKey(KeySerialization s) throws GeneralSecurityException {
        // The lookup key is KeySerialization.class plus the type URL, so exactly one parser serves
        // each type URL.
        SerializationMap.Parser p = registryRef.get().parsers.get(new ParserIndex(KeySerialization.class, s.objectId));
        if (p == null) throw new GeneralSecurityException("No parser for " + s.typeUrl);
        return p.parse(s);
    }

    public Object serializeKey(c7_2 key) throws GeneralSecurityException {
        // A LegacyKey needs no registered serializer; it hands back the serialization it wraps.
        if (key instanceof LegacyKey) return ((LegacyKey) key).serialization;
        SerializationMap.Serializer s = registryRef.get().serializers.get(key.getClass());
        if (s == null) throw new GeneralSecurityException("No serializer for " + key.getClass());
        return s.serialize(key);
    }
}
