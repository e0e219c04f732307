package androidx.appcompat;

public final class R$dimen {
    public static int abc_action_bar_stacked_max_height = 0x7f070009;
}
