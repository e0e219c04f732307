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
import com.google.android.gms.dynamic.RemoteCreator$RemoteCreatorException;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MessageText;

public final class ViewCreator implements ReferenceCounter {
    public Object remoteCreator;

    public ViewCreator(Object remoteCreator) {
        this.remoteCreator = remoteCreator;
    }

    public static View createView(
            Context context,
            int style,
            int buttonSize) throws RemoteCreator$RemoteCreatorException {
        ViewCreator viewCreator = instance;
        try {
            zax options = new zax(1, style, buttonSize, null);
            Object remoteCreator = viewCreator.getRemoteCreator(context);
            h9.b_2 clientApkContext = new h9.b_2(
                context
            );
            h9.a_2 remoteView = ((RemoteCreatorProxy) remoteCreator).createView(
                clientApkContext,
                options
            );

            return (View) h9.b_2.n(
                remoteView
            );
        } catch (Exception exception) {

            throw new RemoteCreator$RemoteCreatorException(
                MessageText.formatWithNumbers(style, buttonSize,
                    Hed77d8aa._se_v1("").intern(),
                    Hed77d8aa._se_v1("").intern()),
                exception);
        }
    }

    public static final ViewCreator instance = new ViewCreator();

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        SignInClient signInClient = (SignInClient) this.remoteCreator;
        if (connectionResult.b == 0) {
            signInClient.f(null, signInClient.Q);
            return;
        }

        ViewCreator viewCreator = signInClient.I;
        if (viewCreator != null) {
            ((com.google.android.gms.common.api.g_2) viewCreator.remoteCreator).i(connectionResult);
        }
    }

    public RemoteCreatorProxy toCreatorProxy(IBinder iBinder)
    {
        if (iBinder == null) {
            return null;
        }

        String interfaceDescriptor = Hed77d8aa._se_v1("").intern();

        IInterface iInterface = iBinder.queryLocalInterface(interfaceDescriptor);

        if (iInterface instanceof RemoteCreatorProxy) {
            return (RemoteCreatorProxy) iInterface;
        }

        return new RemoteCreatorProxy(iBinder, interfaceDescriptor, 2);
    }

    public Object getRemoteCreator(Context context)
            throws RemoteCreator$RemoteCreatorException {
        Object cached = this.remoteCreator;
        if (((RemoteCreatorProxy) cached) != null) {
            return (RemoteCreatorProxy) cached;
        }

        Preconditions.checkNotNull(context);

        Context remoteContext = null;
        AtomicBoolean alreadyReported = PendingInstallCheck.alreadyReported;

        try {
            remoteContext = context.createPackageContext(
                    Hed77d8aa._se_v1("").intern(),
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            // The context stays null and is reported just below.
        }
        if (remoteContext == null) {
            throw new RemoteCreator$RemoteCreatorException(Hed77d8aa._se_v1("").intern());
        }
        ClassLoader classLoader = remoteContext.getClassLoader();
        try {
            Class<?> remoteClass = classLoader.loadClass(
                    Hed77d8aa._se_v1("").intern());

            Object createdObject = remoteClass.newInstance();

            this.remoteCreator = toCreatorProxy((IBinder) createdObject);

        } catch (ClassNotFoundException e) {
            throw new RemoteCreator$RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        } catch (InstantiationException e) {
            throw new RemoteCreator$RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        } catch (IllegalAccessException e) {
            throw new RemoteCreator$RemoteCreatorException(
                Hed77d8aa._se_v1("").intern(), e);
        }

        return (RemoteCreatorProxy) this.remoteCreator;
    }

    public ViewCreator() {

    }
}
