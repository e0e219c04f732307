package gmsbase;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.Feature;

/** Features of the module install service: availability checks, install requests, and both. */
public final class ModuleInstallFeatures {
    public static final Feature FEATURE = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
    public static final Feature API_FEATURE = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
    public static final Feature[] ALL_FEATURES = {FEATURE, API_FEATURE};

    private ModuleInstallFeatures() {
    }
}
