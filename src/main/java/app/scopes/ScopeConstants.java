/*
 * Holds one shared c_2 built with 1, and when the class loads it builds two Scope objects from
 * fixed strings without keeping them.
 */
package app.scopes;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.location.c_2;

public abstract class ScopeConstants {
    public static final c_2 LOCATION_INSTANCE = new c_2(1);

    static {
        new Scope(Hed77d8aa._se_v1("").intern());
        new Scope(Hed77d8aa._se_v1("").intern());
    }
}
