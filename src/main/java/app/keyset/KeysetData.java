/*
 * Protobuf message for a keyset: a primary key id and an ordered list of KeysetKey entries. The
 * static helpers set the id and append keys, and parseFrom decodes from bytes. w writes the id and
 * then one length-delimited field-2 record per key, and r rebuilds the list one record at a time.
 * m replaces both fields with another message's values.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.y_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Keyset: primary key id 1, keys 2.
public final class KeysetData extends g0_2 implements x0_2 {
    private static final KeysetData DEFAULT_INSTANCE = new KeysetData();

    static {
        g0_2.v(KeysetData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeysetData();
            case NEW_BUILDER:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new f0_2();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static e0_2 newBuilder() {
        return (e0_2) DEFAULT_INSTANCE.h();
    }

    private int primaryKeyId;
    /**
     * Always an ArrayList. addKey appends without checking for duplicate key ids, and getKeyList
     * returns this list itself, so changes made through it change the message.
     */
    private List<KeysetKey> key = new ArrayList<>();

    /**
     * Decodes against the shared default instance and casts the result. A malformed buffer
     * surfaces as InvalidProtocolBufferException.
     */
    public static KeysetData parseFrom(ByteString bytes, y_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (KeysetData) g0_2.s(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static void setPrimaryKeyId(KeysetData message, int id) {
        message.primaryKeyId = id;
    }

    public static void addKey(KeysetData message, KeysetKey key) {
        message.key.add(key);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public List<KeysetKey> getKeyList() {
        return key;
    }

    public int getKeyCount() {
        return key.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is negative or not below getKeyCount().
     */
    public KeysetKey getKey(int index) {
        return key.get(index);
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // A primary id of 0 is not written and reads back as 0, so 0 cannot be told apart from an
        // unset id.
        if (primaryKeyId != 0) {
            out.writeUInt32(1, primaryKeyId);
        }
        // Keys go out in list order, each as its own field-2 record, so a keyset of three keys
        // writes three records after the id.
        for (KeysetKey k : key) {
            out.writeBytes(2, k.f());
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 8:
                primaryKeyId = in.readUInt32();
                return true;
            case 18:
                // Each field-2 record appends one KeysetKey built from its bytes, so wire order
                // becomes list order and repeated entries are kept.
                key.add((KeysetKey) g0_2.s(KeysetKey.newBuilder().a(), in.readBytes(), null));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        KeysetData o = (KeysetData) other;
        primaryKeyId = o.primaryKeyId;
        // Copies the list into a new ArrayList, so later addKey calls on either message leave the
        // other's list alone. The KeysetKey objects themselves are shared.
        key = new ArrayList<>(o.key);
    }
}
