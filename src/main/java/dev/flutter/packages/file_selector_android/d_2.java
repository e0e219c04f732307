package dev.flutter.packages.file_selector_android;

import java.util.Arrays;
import java.util.List;

/** A picked file: path, MIME type, name, size, bytes and an optional error. */
public final class d_2 {
    public String a;
    public String b;
    public String c;
    public Long d;
    public byte[] e;
    public f_2 f;

    List<Object> toList() {
        return Arrays.asList(a, b, c, d, e, f);
    }

    static d_2 fromList(List<Object> list) {
        d_2 info = new d_2();
        info.a = (String) list.get(0);
        info.b = (String) list.get(1);
        info.c = (String) list.get(2);
        Object size = list.get(3);
        info.d = size == null ? null : ((Number) size).longValue();
        info.e = (byte[]) list.get(4);
        info.f = (f_2) list.get(5);
        return info;
    }
}
