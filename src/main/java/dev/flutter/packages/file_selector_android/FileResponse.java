/*
 * Carries a picked file's details over the channel as a six-slot list; toList and fromList share
 * the slot order, so they must change together.
 */
package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** A picked file: path, MIME type, name, size, bytes and an optional error. */
public final class FileResponse {
    public String path;
    public String mimeType;
    public String name;
    public Long size;
    public byte[] bytes;
    public FileSelectorNativeException error;

    List<Object> toList() {
        return Arrays.asList(path, mimeType, name, size, bytes, error);
    }

    static FileResponse fromList(List<Object> list) {
        FileResponse info = new FileResponse();
        info.path = (String) list.get(0);
        info.mimeType = (String) list.get(1);
        info.name = (String) list.get(2);
        Object size = list.get(3);
        // The codec may decode size as any Number, so it is widened to Long; null stays null.
        info.size = size == null ? null : ((Number) size).longValue();
        info.bytes = (byte[]) list.get(4);
        info.error = (FileSelectorNativeException) list.get(5);
        return info;
    }
}
