package androidx.appcompat;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7f050000;
}
