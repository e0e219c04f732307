/*
 * Certificate holding a full byte array whose hash is taken from its first 25 bytes. The copy pads
 * shorter arrays with zeros up to 25.
 */
package app.availability;

import java.util.Arrays;

public final class ByteCertificate extends HashedCertificate {
    public final byte[] bytes;

    public ByteCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
