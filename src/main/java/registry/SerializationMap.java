/*
 * Parsers are found by ParserIndex, and serializers by a key's exact class. Because lookups use
 * getClass, a subclass does not match its parent's serializer.
 */
package registry;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import java.security.GeneralSecurityException;
import java.util.HashMap;

// Parsers (by ParserIndex) and serializers (by key class).
public final class SerializationMap {
    public interface Parser { c7_2 parse(KeySerialization s) throws GeneralSecurityException; }
    public interface Serializer { KeySerialization serialize(c7_2 key) throws GeneralSecurityException; }

    public final HashMap<ParserIndex, Parser> parsers = new HashMap<>();
    public final HashMap<Class<?>, Serializer> serializers = new HashMap<>();
}
