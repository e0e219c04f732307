/*
 * The schema for one message class, built from its raw info. c walks a byte range as protobuf wire
 * format, checking each tag and skipping each field's payload without decoding it, then appends
 * the whole range to the message's unknown bytes. b freezes a message, and d reports every message
 * as initialized.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.ByteArrayOutputStream;

// Message schema. The info string names the known fields; every field it does not name is kept
// as an unknown field, wire format checked.
public final class j1_2 {
    final f1_2 info;

    j1_2(f1_2 info) {
        this.info = info;
    }

    public void c(k0_2 message, byte[] buf, int offset, int end, s_2 registers) throws zzer {
        int p = offset;
        int groups = 0;
        // Each pass reads one tag varint. The field number is tag >>> 3 and the wire type is tag &
        // 7; for example tag 0x12 is field 2 with type 2.
        while (p < end) {
            long[] v = varint(buf, p, end);
            int tag = (int) v[0];
            p = (int) v[1];
            if (tag >>> 3 == 0) {
                throw new zzer("Protocol message contained an invalid tag (zero).");
            }
            switch (tag & 7) {
                case 0:
                    p = (int) varint(buf, p, end)[1];
                    break;
                case 1:
                    // A fixed 64-bit payload skips 8 bytes without reading them; the bounds check
                    // after the switch catches a buffer that is too short.
                    p += 8;
                    break;
                case 2:
                    v = varint(buf, p, end);
                    if (v[0] < 0 || v[0] > Integer.MAX_VALUE) {
                        throw new zzer("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                    }
                    // Lengths above Integer.MAX_VALUE were rejected above, so the int cast keeps
                    // the length. Adding a large length can still overflow p into a negative
                    // number, which the check below catches.
                    p = (int) v[1] + (int) v[0];
                    break;
                case 3:
                    // Groups are tracked only by nesting depth: an end tag must close an open
                    // group, but its field number is not compared with the start tag's.
                    groups++;
                    break;
                case 4:
                    if (--groups < 0) {
                        throw new zzer("Protocol message end-group tag did not match expected tag.");
                    }
                    break;
                case 5:
                    p += 4;
                    break;
                default:
                    throw new zzer("Protocol message tag had invalid wire type.");
            }
            if (p > end || p < 0) {
                throw truncated();
            }
        }
        // A group left open when the range ends counts as truncated input.
        if (groups != 0) {
            throw truncated();
        }
        // This step is reached only after the whole range has parsed. The bytes go after any
        // existing unknown bytes, so repeated calls concatenate.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(message.unknown, 0, message.unknown.length);
        out.write(buf, offset, end - offset);
        message.unknown = out.toByteArray();
    }

    public void b(k0_2 message) {
        message.mutable = false;
    }

    boolean d(k0_2 message) {
        return true;
    }

    private static zzer truncated() {
        return new zzer("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    private static long[] varint(byte[] buf, int p, int end) throws zzer {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (p >= end) {
                throw truncated();
            }
            byte b = buf[p++];
            // Each byte adds 7 payload bits, low group first. A non-negative byte has its high bit
            // clear and ends the varint; for example the bytes 0x96 0x01 give 22 + (1 << 7) = 150.
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return new long[]{value, p};
            }
        }
        // The loop allows at most ten bytes (shift 0 to 63); a longer varint is rejected.
        throw new zzer("CodedInputStream encountered a malformed varint.");
    }
}
