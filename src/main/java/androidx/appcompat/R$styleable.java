package androidx.appcompat;

public final class R$styleable {
    public static int[] ActionBar = new int[29];
    public static int ActionBar_height = 13;

    static {
        ActionBar[ActionBar_height] = R$attr.height;
    }
}
