package androidx.biometric;

public final class R {
    public static final class string {
        public static final int confirm_device_credential_password = 0x7f100031;
    }
}
