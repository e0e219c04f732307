package androidx.appcompat;

public final class R$attr {
    public static int actionBarStyle = 0x7f040002;
    public static int height = 0x7f040230;
}
