/*
 * Overrides getBytes to return a byte array picked by the variant set at construction, built with
 * HashedCertificate.toBytes and cached in a field reused across calls.
 */
package app.availability;

import apkmanager.stringen.v1.Hed77d8aa;

import java.lang.ref.WeakReference;

public final class CachedBytes extends HashedCertificate {
    /**
     * Shared placeholder whose get() yields null, so the first getBytes call always builds the
     * array.
     */
    public static final WeakReference<byte[]> emptyRef = new WeakReference<>(null);
    public final int variant;
    public WeakReference<byte[]> cachedBytes = emptyRef;

    public CachedBytes(byte[] value, int variant) {
        super(value);
        this.variant = variant;
    }

    // The bytes for the chosen variant are built lazily and held only weakly, so they may be rebuilt later.
    @Override
    public final byte[] getBytes() {
        // Locking on this keeps the null check, build and field write atomic.
        synchronized (this) {
            byte[] bytes = cachedBytes.get();
            if (bytes == null) {
                switch (variant) {
                    case 0:
                        bytes = HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern());
                        break;
                    case 1:
                        bytes = HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern());
                        break;
                    case 2:
                        bytes = HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern());
                        break;
                    // Any variant other than 0, 1 or 2 lands here.
                    default:
                        bytes = HashedCertificate.toBytes(Hed77d8aa._se_v1("").intern());
                        break;
                }
                cachedBytes = new WeakReference<>(bytes);
            }
            // The local strong reference keeps the array alive for the caller even if the cache is
            // cleared.
            return bytes;
        }
    }
}
