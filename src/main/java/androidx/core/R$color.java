package androidx.core;

public final class R$color {
    public static int call_notification_answer_color = 0x7f05002a;
    public static int call_notification_decline_color = 0x7f05002b;
}
