/*
 * Protobuf message describing a keyset without key material: a primary key id and an ordered list
 * of KeyInfoData entries. The static helpers set the id and append entries, w writes the id and
 * one field-2 record per entry, and r rebuilds the list in wire order. toString prints the id
 * followed by each entry on its own line.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Keyset info: primary key id 1, key infos 2.
public final class KeysetInfoData extends g0_2 implements x0_2 {
    private static final KeysetInfoData DEFAULT_INSTANCE = new KeysetInfoData();

    static {
        g0_2.v(KeysetInfoData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeysetInfoData();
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
     * Always an ArrayList. getKeyInfoList returns this list itself, and addKeyInfo appends
     * duplicates without any check.
     */
    private List<KeyInfoData> keyInfo = new ArrayList<>();

    public static void setPrimaryKeyId(KeysetInfoData message, int id) {
        message.primaryKeyId = id;
    }

    public static void addKeyInfo(KeysetInfoData message, KeyInfoData info) {
        message.keyInfo.add(info);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public List<KeyInfoData> getKeyInfoList() {
        return keyInfo;
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // An id of 0 is omitted and reads back as 0. A nonzero id is written as an unsigned
        // varint.
        if (primaryKeyId != 0) {
            out.writeUInt32(1, primaryKeyId);
        }
        // Each entry becomes its own length-delimited field-2 record, in list order.
        for (KeyInfoData info : keyInfo) {
            out.writeBytes(2, info.f());
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 8:
                primaryKeyId = in.readUInt32();
                return true;
            case 18:
                // Every tag-18 record (field 2, length-delimited) appends one KeyInfoData built
                // from its bytes, keeping wire order.
                keyInfo.add((KeyInfoData) g0_2.s(KeyInfoData.newBuilder().a(), in.readBytes(), null));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        KeysetInfoData o = (KeysetInfoData) other;
        primaryKeyId = o.primaryKeyId;
        // Copies into a new list, so appends on either message do not reach the other. The entries
        // themselves stay shared.
        keyInfo = new ArrayList<>(o.keyInfo);
    }

    @Override
    public String toString() {
        // The id prints unsigned. For example, id 5 with two entries gives "primary_key_id: 5" and
        // then two key_info lines, each after a newline.
        StringBuilder s = new StringBuilder("primary_key_id: ").append(Integer.toUnsignedString(primaryKeyId));
        for (KeyInfoData info : keyInfo) {
            s.append('\n').append(info);
        }
        return s.toString();
    }
}
