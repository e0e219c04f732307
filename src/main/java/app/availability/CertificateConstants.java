/*
 * Builds the shared certificate constants once, in the static initializer, encoding each string
 * through HashedCertificate.toBytes. KnownCertificates reads primary and secondary from here.
 */
package app.availability;

import android.content.Context;

import apkmanager.stringen.v1.Hed77d8aa;

public abstract class CertificateConstants {
    public static Context context;
    public static final CachedBytes primary;
    public static final CachedBytes secondary;

    static {
        new CachedBytes(HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern()), 0);
        new CachedBytes(HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern()), 1);
        primary = new CachedBytes(HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern()), 2);
        secondary = new CachedBytes(HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern()), 3);
    }
}
