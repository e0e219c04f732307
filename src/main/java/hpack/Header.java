/*
 * Immutable HPACK header field: a name and a value held as UTF-8 ByteStrings, plus a precomputed
 * size that HpackDecoder and HpackEncoder use to budget their dynamic tables. Equality and hashing
 * use only name and value. The six static ByteStrings are fixed encoded constants built once at
 * class load.
 */
package hpack;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.Locale;

import okhttp3.internal.Util;

import okio.ByteString;

import unnamed.Helpers;

public final class Header {
    public static final ByteString ENCODED_CONST_D = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public static final ByteString ENCODED_CONST_E = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public static final ByteString ENCODED_CONST_F = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public static final ByteString ENCODED_CONST_G = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public static final ByteString ENCODED_CONST_H = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public static final ByteString ENCODED_CONST_I = ByteString.encodeUtf8(Hed77d8aa._se_v1("").intern());
    public final ByteString name;
    public final ByteString value;
    public final int size;

    public Header(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        // Entry size is name bytes plus value bytes plus a 32-byte per-entry overhead; a 4-byte
        // name with a 5-byte value gives 41.
        this.size = value.size() + name.size() + 32;
    }

    /**
     * Arguments take the value first, then the name, and are forwarded as the name followed by the
     * encoded value.
     */
    public Header(String value, ByteString name) {
        this(name, ByteString.encodeUtf8(value));
    }

    public Header(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    public final boolean equals(Object other) {
        if (!(other instanceof Header)) {
            return false;
        }
        Header that = (Header) other;
        return this.name.equals(that.name)
                && this.value.equals(that.value);
    }

    public final int hashCode() {
        return ((527 + this.name.hashCode()) * 31) + this.value.hashCode();
    }

    /**
     * Joins the decoded name, a fixed separator string and the decoded value.
     */
    public final String toString() {
        String nameText = this.name.utf8();
        String valueText = this.value.utf8();
        byte[] bytes = Util.EMPTY_BYTE_ARRAY;
        Locale locale = Locale.US;
        return Helpers.concat3(nameText, Hed77d8aa._se_v1("").intern(), valueText);
    }
}
