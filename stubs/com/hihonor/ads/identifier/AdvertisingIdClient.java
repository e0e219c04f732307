// Stands in for Honor's ads-identifier client (not served): no Honor service here, so no id.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not available");
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
