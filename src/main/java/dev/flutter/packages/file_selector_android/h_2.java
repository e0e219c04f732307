package dev.flutter.packages.file_selector_android;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** The file selector's message codec: the standard codec plus its three records. */
public class h_2 extends StandardMessageCodec {
    public static final h_2 d = new h_2();

    @Override
    @SuppressWarnings("unchecked")
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 129:
                return d_2.fromList((List<Object>) readValue(buffer));
            case (byte) 130:
                return f_2.fromList((List<Object>) readValue(buffer));
            case (byte) 131:
                return g_2.fromList((List<Object>) readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof d_2) {
            stream.write(129);
            writeValue(stream, ((d_2) value).toList());
        } else if (value instanceof f_2) {
            stream.write(130);
            writeValue(stream, ((f_2) value).toList());
        } else if (value instanceof g_2) {
            stream.write(131);
            writeValue(stream, ((g_2) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
