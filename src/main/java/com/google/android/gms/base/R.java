package com.google.android.gms.base;

// Resource ids of play-services-base (its R class is generated at app build time, not shipped).
public final class R {
    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f080070;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f130050;
        public static final int common_google_play_services_enable_text = 0x7f130051;
        public static final int common_google_play_services_enable_title = 0x7f130052;
        public static final int common_google_play_services_install_button = 0x7f130053;
        public static final int common_google_play_services_install_text = 0x7f130054;
        public static final int common_google_play_services_install_title = 0x7f130055;
        public static final int common_google_play_services_notification_channel_name = 0x7f130056;
        public static final int common_google_play_services_notification_ticker = 0x7f130057;
        public static final int common_google_play_services_unsupported_text = 0x7f130058;
        public static final int common_google_play_services_update_button = 0x7f130059;
        public static final int common_google_play_services_update_text = 0x7f13005a;
        public static final int common_google_play_services_update_title = 0x7f13005b;
        public static final int common_google_play_services_updating_text = 0x7f13005c;
        public static final int common_google_play_services_wear_update_text = 0x7f13005d;
        public static final int common_open_on_phone = 0x7f13005e;
    }
}
