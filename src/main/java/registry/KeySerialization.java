/*
 * Holds a key in its serialized proto form. create enforces that RAW keys carry no id requirement
 * and every other prefix type carries one. objectId is the type URL, and SerializationRegistry
 * uses it to find a parser.
 */
package registry;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

// A key in its proto form: type URL, value, material type, prefix type and id requirement.
public final class KeySerialization {
    public final String typeUrl;
    public final Object objectId;
    public final ByteString value;
    public final KeyData.KeyMaterialType materialType;
    public final OutputPrefixType prefixType;
    public final Integer idRequirement;

    private KeySerialization(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType, OutputPrefixType prefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        // The type URL doubles as the object id, so parsers are looked up per type URL.
        this.objectId = typeUrl;
        this.value = value;
        this.materialType = materialType;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }

    public static KeySerialization create(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType, OutputPrefixType prefixType, Integer idRequirement) throws java.security.GeneralSecurityException {
        // For example, a RAW key with id requirement 42 is rejected, and so is a non-RAW key with
        // a null id requirement. A non-RAW key with 42 is accepted.
        if (prefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) throw new java.security.GeneralSecurityException("RAW keys take no id requirement");
        } else if (idRequirement == null) {
            throw new java.security.GeneralSecurityException("id requirement needed for " + prefixType);
        }
        return new KeySerialization(typeUrl, value, materialType, prefixType, idRequirement);
    }
}
