package androidx.preference;

public final class R {
    public static final class string {
        public static final int not_set = 0x7f100080;
    }
}
