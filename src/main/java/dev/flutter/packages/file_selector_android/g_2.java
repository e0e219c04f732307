package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** Allowed file types: MIME types and extensions. */
public final class g_2 {
    public List<String> a;
    public List<String> b;

    List<Object> toList() {
        return Arrays.asList(a, b);
    }

    @SuppressWarnings("unchecked")
    static g_2 fromList(List<Object> list) {
        g_2 types = new g_2();
        types.a = (List<String>) list.get(0);
        types.b = (List<String>) list.get(1);
        return types;
    }
}
