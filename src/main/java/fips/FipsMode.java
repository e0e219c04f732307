package fips;

import java.util.concurrent.atomic.AtomicBoolean;

// Whether only FIPS-approved keys and checks apply (off unless switched on).
public final class FipsMode {
    public static final FipsMode INSTANCE = new FipsMode();
    public final Object flag = new AtomicBoolean(false);
}
