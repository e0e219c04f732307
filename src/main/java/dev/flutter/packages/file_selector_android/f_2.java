package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** A native error of the file selector: its code and message. */
public final class f_2 {
    public GeneratedFileSelectorApi.FileSelectorExceptionCode a;
    public String b;

    List<Object> toList() {
        return Arrays.asList(a == null ? null : a.index, b);
    }

    static f_2 fromList(List<Object> list) {
        f_2 error = new f_2();
        Object code = list.get(0);
        error.a = code == null ? null : GeneratedFileSelectorApi.FileSelectorExceptionCode.values()[((Number) code).intValue()];
        error.b = (String) list.get(1);
        return error;
    }
}
