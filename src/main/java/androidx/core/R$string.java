package androidx.core;

public final class R$string {
    public static int call_notification_answer_action = 0x7f100011;
    public static int call_notification_answer_video_action = 0x7f100012;
    public static int call_notification_decline_action = 0x7f100013;
    public static int call_notification_hang_up_action = 0x7f100014;
}
