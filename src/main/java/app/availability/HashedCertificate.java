/*
 * Base certificate that exposes its bytes and a hash through a binder-style transaction handler,
 * and compares itself with any CreatorInterface. The hash is fixed at construction from exactly 25
 * bytes. It serves as version, hashCode and the first equality check. equals then compares the
 * full byte arrays fetched through the remote view, and subclasses supply those bytes through
 * getBytes.
 */
package app.availability;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.CreatorInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.parcel.ParcelHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

// Binder-exposed certificate whose identity is the hash of its first 25 bytes.
public abstract class HashedCertificate extends com.google.android.gms.internal.location.b_2 implements CreatorInterface {
    public static final int UNSET = 0;
    public final int hash;

    public HashedCertificate(byte[] allBytes) {
        super(Hed77d8aa._se_v1("").intern(), 3);
        // Any length other than 25 throws, so subclasses must trim or pad first, as
        // ByteCertificate does.
        if (allBytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(allBytes);
    }

    public static byte[] toBytes(String str) {
        try {
            return str.getBytes(Hed77d8aa._se_v1("").intern());
        } catch (UnsupportedEncodingException e) {
            // The checked encoding failure becomes an AssertionError, so callers of toBytes handle
            // no checked exception.
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final int getVersion() {
        return hash;
    }

    /**
     * Transaction code 1 replies with the wrapped bytes and code 2 with the hash. Any other code
     * returns false and is left unhandled here.
     */
    @Override
    public final boolean k(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(hash);
        } else {
            IObjectWrapper wrap = getRemoteView();
            reply.writeNoException();
            ParcelHelper.writeInterface(reply, wrap);
        }
        return true;
    }

    @Override
    public final boolean equals(Object that) {
        byte[] thisBytes;
        byte[] thatBytes;

        if (!(that instanceof CreatorInterface)) {
            return false;
        }

        CreatorInterface other;
        try {
            other = (CreatorInterface) that;
            // The cheap hash check comes first, so a mismatch returns false before the remote
            // bytes are fetched.
            if (other.getVersion() != hash) {
                return false;
            }

            IObjectWrapper remoteView = other.getRemoteView();
            if (remoteView == null) {
                return false;
            }
            thatBytes = (byte[]) ObjectWrapper.unwrap(remoteView);
            thisBytes = this.getBytes();
        } catch (RemoteException e) {
            String tag = Hed77d8aa._se_v1("").intern();
            Log.e(tag, Hed77d8aa._se_v1("").intern(), e);
            return false;
        }
        // Equal full arrays mean equal first 25 bytes and so equal hashes, which keeps hashCode
        // consistent with equals.
        return Arrays.equals(thisBytes, thatBytes);
    }

    @Override
    public final IObjectWrapper getRemoteView() {
        return ObjectWrapper.wrap(this.getBytes());
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
