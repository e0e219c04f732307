/*
 * Dispatches incoming binder transactions by code: codes 3, 4, 6, 7 and 9 only read and discard
 * their parcelables, code 8 reads a zak response and posts a TaskRunnable to the connection's
 * handler, and any other code returns false without writing a reply.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.parcel.ParcelHelper;

import futures.TaskRunnable;

/// Binder stub that reads incoming transactions; code 8 posts the response to the connection's handler.
public abstract class SignInStub extends com.google.android.gms.internal.location.b_2 {
    public SignInStub(String str, int type) {
        super(str, type);
    }

    @Override
    public final boolean k(int code, Parcel parcel, Parcel reply) {
        ConnectionResult connectionResult;
        Status status;
        GoogleSignInAccount googleSignInAccount;
        zak response;
        // In each handled case the parcelables are read in the order they appear in the parcel,
        // and finishReading is called before the reply is written.
        switch (code) {
            case 3:
                connectionResult = (ConnectionResult) ParcelHelper.readParcelable(parcel,
                        ConnectionResult.CREATOR);
                zaa accountResult = (zaa) ParcelHelper.readParcelable(parcel,
                        zaa.CREATOR);
                ParcelHelper.finishReading(parcel);
                break;
            case 4:
                status = (Status) ParcelHelper.readParcelable(parcel,
                        Status.CREATOR);
                ParcelHelper.finishReading(parcel);
                break;
            case 6:
                status = (Status) ParcelHelper.readParcelable(parcel,
                        Status.CREATOR);
                ParcelHelper.finishReading(parcel);
                break;
            case 7:
                status = (Status) ParcelHelper.readParcelable(parcel,
                        Status.CREATOR);
                googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(
                        parcel, GoogleSignInAccount.CREATOR);
                ParcelHelper.finishReading(parcel);
                break;
            case 8:
                response = (zak) ParcelHelper.readParcelable(parcel,
                        zak.CREATOR);
                ParcelHelper.finishReading(parcel);
                // The cast assumes this stub is an api.manager.SignInClient; a stub of any other
                // concrete type makes code 8 throw ClassCastException.
                api.manager.SignInClient connection = (api.manager.SignInClient) this;
                // TaskRunnable receives the connection, 15, the response and false; its work runs
                // later on the handler's thread, not inside the binder call.
                Runnable runnable = new TaskRunnable(
                        connection,
                        15,
                        response,
                        false);
                connection.handler.post(runnable);
                break;
            case 9:
                zag result = (zag) ParcelHelper.readParcelable(parcel,
                        zag.CREATOR);
                ParcelHelper.finishReading(parcel);
                break;
            default:
                // Returning false leaves reply untouched, signalling that the code was not
                // handled.
                return false;
        }
        // Every handled code, including those whose data is discarded, writes an empty
        // no-exception header and returns true.
        reply.writeNoException();
        return true;
    }
}
