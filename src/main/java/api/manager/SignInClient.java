/*
 * Routes connection events for a sign-in service to a ConnectionCallback and an
 * ApiConnectionManager. When connected, it builds an Account from fixed strings and looks up a
 * saved GoogleSignInAccount in the shared PrefStore. It then sends the service a zai request,
 * built by reflection, that carries that account and the client id, and writes this object as a
 * binder after it. A RemoteException is answered by posting a zak holding INTERNAL_ERROR to
 * handler. Connection failures go straight to callbacks, and suspension goes to the
 * ConnectionTracker for the callback's key. callbacks and signInClient must be set before any
 * event arrives.
 */
package api.manager;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.Preconditions;
import app.listeners.ConnectionCallback;
import app.parcel.ParcelHelper;
import app.prefs.PrefStore;
import app.scopes.ScopeConstants;
import settings.ClientSettings;
import app.signin.SignInServiceProxy;
import app.signin.SignInStub;
import futures.TaskRunnable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class SignInClient extends SignInStub implements com.google.android.gms.common.api.f_2,
        com.google.android.gms.common.api.g_2 {
    public static final com.google.android.gms.internal.location.c_2 CLIENT_BUILDER = ScopeConstants.LOCATION_INSTANCE;
    public final Context context;
    public final Handler handler;
    public final com.google.android.gms.internal.location.c_2 clientBuilder;
    public final ClientSettings clientSettings;
    public final Set scopes;
    public ConnectionCallback callbacks;
    public app.signin.SignInClient signInClient;

    public SignInClient(Context context, com.google.android.gms.internal.mlkit_common.a_2 handler, ClientSettings clientSettings) {
        super(Hed77d8aa._se_v1("").intern(), 2);
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.scopes;
        this.clientBuilder = CLIENT_BUILDER;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ConnectionCallback callback = this.callbacks;
        // Looks up the tracker registered under the callback's key, and ignores the suspension
        // when none is registered. A tracker that is already resuming is disconnected with
        // SIGN_IN_FAILED instead of having resumeConnection called again.
        ApiConnectionManager tracker = (ApiConnectionManager) callback.manager;
        ClientKey key = (ClientKey) callback.key;
        ConnectionTracker connectionTracker = (ConnectionTracker) tracker.clients.get(key);
        if (connectionTracker != null) {
            boolean resolving = connectionTracker.resuming;
            if (resolving) {
                connectionTracker.disconnect(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
                return;
            }
            connectionTracker.resumeConnection(cause);
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.callbacks.onConnectionFailed(result);
    }

    @Override
    public final void onConnected() {
        app.signin.SignInClient signInClient = this.signInClient;
        // getClass() on signInClient, and later on its options, only throws NullPointerException
        // when either is null, so nothing is sent in that case.
        signInClient.getClass();
        final String accountName = Hed77d8aa._se_v1("").intern();
        try {
            signInClient.options.getClass();
            String accountType = Hed77d8aa._se_v1("").intern();
            final Account account = new Account(accountName, accountType);
            GoogleSignInAccount googleSignInAccount = null;
            // The saved account is looked up only when the new Account's name equals accountName.
            // Otherwise the request goes out with a null account.
            if (accountName.equals(account.name)) {
                Context context = signInClient.context;
                Preconditions.checkNotNull(context);
                // The PrefStore singleton is created lazily under its static lock from the
                // application context, so concurrent callers share one instance.
                ReentrantLock staticLock = PrefStore.staticLock;
                staticLock.lock();
                PrefStore prefStore;
                try {
                    if (PrefStore.instance == null) {
                        PrefStore.instance = new PrefStore(context.getApplicationContext());
                    }
                    prefStore = PrefStore.instance;
                } finally {
                    staticLock.unlock();
                }
                String accountKey = prefStore.getPref(Hed77d8aa._se_v1("").intern());
                // A blank stored key or missing JSON leaves googleSignInAccount null. Unparsable
                // JSON is handled the same way, so the request is still sent.
                if (!TextUtils.isEmpty(accountKey)) {
                    String prefix = Hed77d8aa._se_v1("").intern();
                    String json = prefStore.getPref(new StringBuilder(prefix).append(accountKey).toString());
                    if (json != null) {
                        try {
                            googleSignInAccount = GoogleSignInAccount.zab(json);
                        } catch (JSONException e) {
                            googleSignInAccount = null;
                        }
                    }
                }
            }
            Integer num = signInClient.clientId;
            // clientId must already be set, or checkNotNull fails before anything is sent.
            Preconditions.checkNotNull(num);
            int mClientId = num.intValue();
            zat zat = new zat(account, mClientId, googleSignInAccount);
            com.google.android.gms.internal.location.a_2 serviceProxy = (SignInServiceProxy) signInClient.getService();
            zai request = hidden(zai.class, new Class[] {int.class, zat.class}, 1, zat);
            Parcel parcel = serviceProxy.k();
            ParcelHelper.writeParcelable(parcel, request);
            ParcelHelper.writeBinder(parcel, this);
            serviceProxy.j(parcel, 12);
        } catch (RemoteException remote) {
            // Only RemoteException is handled here, so an IllegalStateException from hidden
            // propagates to the caller. On a remote failure the error is logged and a zak built
            // from 1 and INTERNAL_ERROR is posted to handler as a TaskRunnable of kind 15, to be
            // handled later on handler's thread.
            String message = Hed77d8aa._se_v1("").intern();
            final String tag = Hed77d8aa._se_v1("").intern();
            Log.w(tag, message);
            ConnectionResult result = new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null);
            zak zak = hidden(zak.class, new Class[] {int.class, ConnectionResult.class, com.google.android.gms.common.internal.zav.class}, 1, result, null);
            TaskRunnable runnable = new TaskRunnable(this, 15, zak, false);
            this.handler.post(runnable);
        }
    }

    // The sign-in request and response classes only have package-private constructors.
    private static <T> T hidden(Class<T> type, Class[] types, Object... args) {
        try {
            // getDeclaredConstructor needs the exact parameter types in order, and setAccessible
            // allows the non-public constructor to be called. Any reflective failure, including an
            // exception thrown by the constructor itself, becomes an IllegalStateException.
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
