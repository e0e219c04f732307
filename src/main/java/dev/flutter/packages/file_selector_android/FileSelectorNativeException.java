/*
 * Carries a native error across the channel as a two-slot list, with the code sent as its enum
 * index.
 */
package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** A native error of the file selector: its code and message. */
public final class FileSelectorNativeException {
    public GeneratedFileSelectorApi.FileSelectorExceptionCode code;
    public String message;

    List<Object> toList() {
        return Arrays.asList(code == null ? null : code.index, message);
    }

    static FileSelectorNativeException fromList(List<Object> list) {
        FileSelectorNativeException error = new FileSelectorNativeException();
        Object code = list.get(0);
        // The index is looked up in values(), so reordering the constants changes what each sent
        // code means; an out-of-range index throws.
        error.code = code == null ? null : GeneratedFileSelectorApi.FileSelectorExceptionCode.values()[((Number) code).intValue()];
        error.message = (String) list.get(1);
        return error;
    }
}
