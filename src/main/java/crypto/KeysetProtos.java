/*
 * Converts a KeysetData into a KeysetInfoData summary holding the primary key id and, for each
 * key, its type URL, status, output prefix type and key id, with no other key data. One builder
 * collects the keyset, and a fresh builder per key produces each KeyInfoData, which is appended in
 * list order.
 */
package crypto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.e0_2;

import java.nio.charset.Charset;

import app.keyset.KeyInfoData;
import app.keyset.KeysetData;
import app.keyset.KeysetInfoData;
import app.keyset.KeysetKey;

public abstract class KeysetProtos {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
    Charset.forName(Hed77d8aa._se_v1("").intern());
  }

  public static KeysetInfoData toKeysetProto(
      KeysetData keyset) {
    e0_2 keysetProto = KeysetInfoData.newBuilder();
    int primaryKeyId = keyset.getPrimaryKeyId();
    // Every setter below is preceded by f() on the same builder and then writes into that
    // builder's b; keep this pairing for any field added.
    keysetProto.f();
    KeysetInfoData.setPrimaryKeyId((KeysetInfoData) keysetProto.b, primaryKeyId);
    // With an empty key list, the result carries only the primary key id.
    for (KeysetKey key : keyset.getKeyList()) {
      e0_2 keyProto =
          KeyInfoData.newBuilder();
      String typeUrl = key.getKeyData().getTypeUrl();
      keyProto.f();
      KeyInfoData.setTypeUrl((KeyInfoData) keyProto.b, typeUrl);
      KeyStatusType status = key.getStatus();
      keyProto.f();
      KeyInfoData.setStatus((KeyInfoData) keyProto.b, status);
      OutputPrefixType outputPrefixType = key.getOutputPrefixType();
      keyProto.f();
      KeyInfoData.setOutputPrefixType((KeyInfoData) keyProto.b, outputPrefixType);
      int keyId = key.getKeyId();
      keyProto.f();
      KeyInfoData.setKeyId((KeyInfoData) keyProto.b, keyId);
      // c() on the per-key builder yields the KeyInfoData that is appended next.
      KeyInfoData keyInfo = (KeyInfoData) keyProto.c();
      keysetProto.f();
      KeysetInfoData.addKeyInfo((KeysetInfoData) keysetProto.b, keyInfo);
    }
    return (KeysetInfoData) keysetProto.c();
  }
}
