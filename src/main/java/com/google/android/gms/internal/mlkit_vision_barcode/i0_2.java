/*
 * Writes objects to a stream in protobuf wire format. Each add gives its value the next field
 * number of the current context, counting from 1, so field names are ignored and call order alone
 * decides numbering. write picks the wire type from the value's Java type. Any other object is
 * encoded by its registered ObjectEncoder, or the fallback, into a fresh context over a buffer,
 * then emitted as a length-delimited nested message.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/** Protobuf encoder context: each added field gets the next field number of its message. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class i0_2 implements ObjectEncoderContext {
    private final OutputStream out;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final ObjectEncoder fallback;
    // The last field number used; it is 0 before the first add, so the first field is 1.
    private int tag;

    public i0_2(OutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    // Base-128 varint: seven bits per byte, low group first, top bit set while more follow; 300
    // becomes 0xAC 0x02. The unsigned shift ends the loop, so a negative value takes ten bytes.
    private void varint(long v) throws IOException {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private void bytes(int t, byte[] b) throws IOException {
        // The key is the field number shifted left 3 with wire type 2, followed by the length and
        // the raw bytes; field 2 gives key byte 0x12.
        varint((long) t << 3 | 2);
        varint(b.length);
        out.write(b);
    }

    private void write(int t, Object v) throws IOException {
        // A null value writes nothing, but add has already used up its field number.
        if (v == null) {
            return;
        }
        if (v instanceof Collection) {
            // Each element is written under the same field number, as an unpacked repeated field;
            // nested collections are flattened.
            for (Object o : (Collection) v) {
                write(t, o);
            }
        } else if (v instanceof CharSequence) {
            bytes(t, v.toString().getBytes(StandardCharsets.UTF_8));
        } else if (v instanceof byte[]) {
            bytes(t, (byte[]) v);
        } else if (v instanceof Float) {
            // Wire type 5: four bytes, least significant first, since write keeps only the low 8
            // bits.
            varint((long) t << 3 | 5);
            int fbits = Float.floatToIntBits((Float) v);
            for (int i = 0; i < 4; i++) {
                out.write(fbits >>> (8 * i));
            }
        } else if (v instanceof Double) {
            // Wire type 1: eight little-endian bytes.
            varint((long) t << 3 | 1);
            long bits = Double.doubleToLongBits(((Number) v).doubleValue());
            for (int i = 0; i < 8; i++) {
                out.write((int) (bits >>> (8 * i)));
            }
        } else if (v instanceof Number || v instanceof Boolean || v instanceof Enum) {
            // Booleans become 0 or 1 and enums their ordinal; other numbers are widened to long,
            // so a negative int takes ten bytes.
            long n = v instanceof Boolean ? ((Boolean) v ? 1 : 0)
                    : v instanceof Enum ? ((Enum) v).ordinal() : ((Number) v).longValue();
            // Wire type 0 key, followed by the varint value.
            varint((long) t << 3);
            varint(n);
        } else {
            // A nested message is encoded into a buffer first because its length must be written
            // before its bytes; the new context restarts field numbers at 1.
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            // The lookup uses the exact class, so a subclass of a registered type gets the
            // fallback.
            ObjectEncoder e = (ObjectEncoder) objectEncoders.get(v.getClass());
            (e != null ? e : fallback).encode(v, new i0_2(nested, objectEncoders, valueEncoders, fallback));
            bytes(t, nested.toByteArray());
        }
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Pre-increment: the first field added gets number 1, the next 2.
        write(++tag, value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        // The name only builds a descriptor and does not reach the output.
        return add(FieldDescriptor.of(name), value);
    }

    // Each primitive overload boxes its value and takes the Object path, where write chooses the
    // wire type from the boxed class.
    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return add(name, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return add(name, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return add(name, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(name, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        return add(field, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return add(field, (Object) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field, (Object) value);
    }

    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        // Writes the value's fields into this context, so they continue this message's numbering
        // instead of opening a nested message.
        ObjectEncoder e = (ObjectEncoder) objectEncoders.get(value.getClass());
        (e != null ? e : fallback).encode(value, this);
        return this;
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        return nested(FieldDescriptor.of(name));
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) {
        // Both nested overloads end here with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
