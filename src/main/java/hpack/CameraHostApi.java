package hpack;

import okhttp3.internal.http2.Hpack;

// HPACK static table (RFC 7541 Appendix A), taken from okhttp's public copy.
public final class CameraHostApi {
    public static final Header[] STATIC_TABLE;

    static {
        okhttp3.internal.http2.Header[] table = Hpack.INSTANCE.getSTATIC_HEADER_TABLE();
        STATIC_TABLE = new Header[table.length];
        for (int i = 0; i < table.length; i++) {
            STATIC_TABLE[i] = new Header(table[i].name, table[i].value);
        }
    }
}
