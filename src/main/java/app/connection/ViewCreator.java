/*
 * Creates a remote button view. A shared instance loads a creator class from another package's
 * code, wraps it as a RemoteCreatorProxy and caches it in remoteCreator, then asks it to build a
 * View from the caller's context and the style and size options. Other instances keep a different
 * object in the same field, and onConnectionFailed treats it as a SignInClient.
 */
package app.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import apkmanager.stringen.v1.Hed77d8aa;

import app.availability.PendingInstallCheck;
import app.signin.SignInClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Helpers;

public final class ViewCreator implements ReferenceCounter {
    /**
     * Holds the cached proxy for the shared instance and a client or callback target for other
     * instances, so each use casts it to the type it expects.
     */
    public Object remoteCreator;

    public ViewCreator(Object remoteCreator) {
        this.remoteCreator = remoteCreator;
    }

    public static View createView(
            Context context,
            int style,
            int buttonSize) throws RemoteCreator.RemoteCreatorException {
        ViewCreator viewCreator = instance;
        try {
            zax options = newOptions(style, buttonSize);
            Object remoteCreator = viewCreator.getRemoteCreator(context);
            IObjectWrapper clientApkContext = ObjectWrapper.wrap(
                context
            );
            IObjectWrapper remoteView = ((RemoteCreatorProxy) remoteCreator).createView(
                clientApkContext,
                options
            );

            return (View) ObjectWrapper.unwrap(
                remoteView
            );
        } catch (Exception exception) {

            // Any failure, including a reflection error from newOptions or a RemoteException from
            // the remote call, is wrapped with a message built from style and buttonSize.
            throw new RemoteCreator.RemoteCreatorException(
                Helpers.formatPair(style, buttonSize,
                    Hed77d8aa._se_v1("").intern(),
                    Hed77d8aa._se_v1("").intern()),
                exception);
        }
    }

    /**
     * Starts with a null remoteCreator, so the first createView call loads the creator.
     */
    public static final ViewCreator instance = new ViewCreator();

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        SignInClient signInClient = (SignInClient) this.remoteCreator;
        // A successful result fetches the remote service with the connectionless scopes. Any other
        // code goes to the failure listener, and is dropped when no listener is set.
        if (connectionResult.getErrorCode() == ConnectionResult.SUCCESS) {
            signInClient.getRemoteService(null, signInClient.getScopesForConnectionlessNonSignIn());
            return;
        }

        ViewCreator viewCreator = signInClient.connectionFailedListener;
        if (viewCreator != null) {
            ((com.google.android.gms.common.api.g_2) viewCreator.remoteCreator).onConnectionFailed(connectionResult);
        }
    }

    public RemoteCreatorProxy toCreatorProxy(IBinder iBinder)
    {
        if (iBinder == null) {
            return null;
        }

        String interfaceDescriptor = Hed77d8aa._se_v1("").intern();

        // When the binder lives in this process and its local interface is already a
        // RemoteCreatorProxy, that interface is used directly; otherwise the binder is wrapped in
        // a new proxy.
        IInterface iInterface = iBinder.queryLocalInterface(interfaceDescriptor);

        if (iInterface instanceof RemoteCreatorProxy) {
            return (RemoteCreatorProxy) iInterface;
        }

        return new RemoteCreatorProxy(iBinder, interfaceDescriptor, 2);
    }

    public Object getRemoteCreator(Context context)
            throws RemoteCreator.RemoteCreatorException {
        // A cached proxy is returned without checking the context, so the context is checked only
        // on the first load.
        Object cached = this.remoteCreator;
        if (((RemoteCreatorProxy) cached) != null) {
            return (RemoteCreatorProxy) cached;
        }

        Preconditions.checkNotNull(context);

        Context remoteContext = null;
        AtomicBoolean alreadyReported = PendingInstallCheck.alreadyReported;

        try {
            // Includes the other package's code so its classes can be loaded; a missing package
            // leaves remoteContext null.
            remoteContext = context.createPackageContext(
                    Hed77d8aa._se_v1("").intern(),
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            // The context stays null and is reported just below.
        }
        if (remoteContext == null) {
            throw new RemoteCreator.RemoteCreatorException(Hed77d8aa._se_v1("").intern());
        }
        ClassLoader classLoader = remoteContext.getClassLoader();
        try {
            Class<?> remoteClass = classLoader.loadClass(
                    Hed77d8aa._se_v1("").intern());

            // The instance is cast to IBinder; a ClassCastException from that cast is not caught
            // by this method.
            Object createdObject = remoteClass.newInstance();

            this.remoteCreator = toCreatorProxy((IBinder) createdObject);

        } catch (ClassNotFoundException e) {
            throw new RemoteCreator.RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        } catch (InstantiationException e) {
            throw new RemoteCreator.RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        } catch (IllegalAccessException e) {
            throw new RemoteCreator.RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        }

        return (RemoteCreatorProxy) this.remoteCreator;
    }

    public ViewCreator() {

    }

    // The button options' constructor is package-private.
    private static zax newOptions(int style, int buttonSize) throws ReflectiveOperationException {
        // Looks up the constructor by its exact parameter types; a mismatch throws
        // NoSuchMethodException, which createView wraps.
        java.lang.reflect.Constructor<zax> constructor = zax.class.getDeclaredConstructor(int.class, int.class, int.class, com.google.android.gms.common.api.Scope[].class);
        constructor.setAccessible(true);
        return constructor.newInstance(1, style, buttonSize, null);
    }
}
