package com.google.android.gms.common;

// Resource ids of play-services-basement (its R class is generated at app build time, not shipped).
public final class R {
    public static final class string {
        public static final int common_google_play_services_unknown_issue = 0x7f130060;
    }
}
