package androidx.core;

public final class R$drawable {
    public static int ic_call_answer = 0x7f080060;
    public static int ic_call_answer_video = 0x7f080062;
    public static int ic_call_decline = 0x7f080064;
}
