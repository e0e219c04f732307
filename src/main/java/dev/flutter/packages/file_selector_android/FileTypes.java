/*
 * Allowed MIME types and extensions, sent as a two-slot list; the lists are cast unchecked, so a
 * wrong element type only fails when an element is read.
 */
package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** Allowed file types: MIME types and extensions. */
public final class FileTypes {
    public List<String> mimeTypes;
    public List<String> extensions;

    List<Object> toList() {
        return Arrays.asList(mimeTypes, extensions);
    }

    @SuppressWarnings("unchecked")
    static FileTypes fromList(List<Object> list) {
        FileTypes types = new FileTypes();
        types.mimeTypes = (List<String>) list.get(0);
        types.extensions = (List<String>) list.get(1);
        return types;
    }
}
