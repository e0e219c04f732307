/*
 * Extends the standard message codec with three record types. Each is sent as a tag byte followed
 * by its field list and rebuilt by the matching fromList. Any other value or tag falls through to
 * the standard codec.
 */
package dev.flutter.packages.file_selector_android;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** The file selector's message codec: the standard codec plus its three records. */
public class FileSelectorApiCodec extends StandardMessageCodec {
    public static final FileSelectorApiCodec INSTANCE = new FileSelectorApiCodec();

    @Override
    @SuppressWarnings("unchecked")
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // Tags 129 to 131 must match the ones writeValue uses, or a record decodes as the wrong
        // class.
        switch (type) {
            case (byte) 129:
                return FileResponse.fromList((List<Object>) readValue(buffer));
            case (byte) 130:
                return FileSelectorNativeException.fromList((List<Object>) readValue(buffer));
            case (byte) 131:
                return FileTypes.fromList((List<Object>) readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof FileResponse) {
            stream.write(129);
            // The field list is written through writeValue, so its elements are tagged the same
            // way, including a nested FileSelectorNativeException inside a FileResponse.
            writeValue(stream, ((FileResponse) value).toList());
        } else if (value instanceof FileSelectorNativeException) {
            stream.write(130);
            writeValue(stream, ((FileSelectorNativeException) value).toList());
        } else if (value instanceof FileTypes) {
            stream.write(131);
            writeValue(stream, ((FileTypes) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
