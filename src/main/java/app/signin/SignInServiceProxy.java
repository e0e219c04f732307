package app.signin;

import android.os.IBinder;

/// Proxy API to interact with sign-in API.
public final class SignInServiceProxy extends com.google.android.gms.internal.location.a_2 {
    public SignInServiceProxy(IBinder iBinder, String str, int type) {
        super(iBinder, str, type);
    }
}
