/*
 * Picks where a versioned code module should come from and returns a ModuleLoader wrapping the
 * Context whose class loader later instantiates binder classes by name. loadModule gets local and
 * remote versions plus a choice code from a factory. The local choice wraps the application
 * context. The remote choice goes through a class loader installed in the DynamiteModule class or
 * through a binder built from another package, and can fall back to local. queryModuleVersion and
 * queryModuleVersionFromProvider make and cache that routing decision and the provider metadata in
 * static fields, guarded by the ModuleLoader class lock. Two per-thread values pass data between
 * those calls: a CursorHolder that adopts the provider cursor, and a start time that loadModule
 * saves and restores around each call.
 */
package app.dynamic;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import threads.BufferFactory;
import app.factory.PluginHelper;
import app.module.LoadedModule;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.parcel.ParcelHelper;
import app.availability.AvailabilityBase;
import app.availability.CodecCompat;
import app.connection.Preconditions;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_common.p_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class ModuleLoader {
    /**
     * Tri-state routing decision. It is null until queryModuleVersion records one, TRUE to go
     * through the binder from the installed class loader, and FALSE to go through the binder built
     * from another package; it is read under the class lock.
     */
    public static Boolean useLocalLoader;
    /**
     * Set from column 2 of a provider row whose version is positive. queryModuleVersion passes it
     * as the path when it builds the module class loader, and a null or empty value means no
     * loader is built.
     */
    public static String loaderClassName;
    /**
     * When set, queryModuleVersion pins the system class loader instead of installing a module
     * loader. It is set by isGooglePackageTrusted for a provider app without system flags, or from
     * the provider's flag column.
     */
    public static boolean sideloadFlag;
    /**
     * Stays -1 until a provider row carries the optional column. loadModule treats values of 2 and
     * up as support for queryLoaderWithCallback.
     */
    public static int remoteVersion = -1;
    /**
     * Cached result of isGooglePackageTrusted; null means the check has not yet run.
     */
    public static Boolean gmsPackageVerified;
    /**
     * Lazily built by getModuleBinder and reused afterwards; a null result is not cached, so the
     * next call tries again.
     */
    public static RemoteLocationProxyV1 cachedModuleBinder;
    /**
     * Written by initLocalBinder. It can hold null when the loaded binder constructor yields null,
     * and loadModule rejects that case.
     */
    public static RemoteLocationProxyV2 cachedLocalBinder;
    /**
     * Each loadModule call installs a fresh holder here so that version queries on the same thread
     * can park their cursor for the loading step.
     */
    public static final ThreadLocal threadCursorHolder;
    /**
     * Used as a thread-local; it holds the SystemClock.elapsedRealtime value taken at the start of
     * loadModule, which is sent with provider queries and binder queries.
     */
    public static final BufferFactory elapsedTimeMarker;

    static {
        ThreadLocal threadLocal = new ThreadLocal<>();
        threadCursorHolder = threadLocal;
        elapsedTimeMarker = new BufferFactory(7);
    }

    /**
     * Passed as the options argument on the first factory.loadModule call in loadModule.
     */
    public static final PluginHelper loadOptions = new PluginHelper(12);
    public static final p_2 sharedLock = new p_2();
    public static final CodecCompat moduleCache = new CodecCompat(12);
    /**
     * Class loader source for instantiateBinder. It is either the application context, when
     * loading is local, or the module context returned by a binder.
     */
    public final Context appContext;

    public ModuleLoader(Context context) {
        this.appContext = context;
    }

    /**
     * Loads a class whose name is a fixed prefix, the module name and a fixed suffix, then reads
     * two static fields from it. The first must equal moduleName, and the second is returned as
     * the version. A missing class, an id mismatch, or any reflection error is logged and yields
     * 0, so 0 means no usable local version.
     */
    public static int readVersionFromClass(Context context, String moduleName) {
        String tag = Hed77d8aa._se_v1("").intern();
        String mismatchPrefix = Hed77d8aa._se_v1("").intern();
        String classPrefix = Hed77d8aa._se_v1("").intern();
        try {
            Class<?> moduleClass = context.getApplicationContext().getClassLoader()
                    .loadClass(new StringBuilder(classPrefix).append(moduleName)
                    .append(Hed77d8aa._se_v1("").intern()).toString());
            Field idField = moduleClass.getDeclaredField(Hed77d8aa._se_v1("").intern());
            Field versionField = moduleClass.getDeclaredField(Hed77d8aa._se_v1("").intern());
            // Static fields are read with a null receiver; a non-static field here would throw and
            // reach the generic catch.
            if (!Preconditions.objectsEqual(idField.get(null), moduleName)) {
                String actualId = String.valueOf(idField.get(null));
                Log.e(tag, new StringBuilder(mismatchPrefix).append(actualId)
                        .append(Hed77d8aa._se_v1("").intern()).append(moduleName)
                        .append(Hed77d8aa._se_v1("").intern()).toString());
                return 0;
            }
            return versionField.getInt(null);
        } catch (ClassNotFoundException e) {
            Log.w(tag, new StringBuilder(Hed77d8aa._se_v1("").intern()).append(moduleName)
                    .append(Hed77d8aa._se_v1("").intern()).toString());
        } catch (Exception e2) {
            String message = String.valueOf(e2.getMessage());
            Log.e(tag, Hed77d8aa._se_v1("").intern().concat(message));
        }
        return 0;
    }

    /**
     * Produces a ModuleLoader for the version the factory selects. Every failure surfaces as
     * DynamiteModule$LoadingException or the original throwable through rethrow. Per-thread cursor
     * and time state are swapped in for the call and restored in the finally block, so nested
     * calls on one thread do not disturb each other.
     */
    public static ModuleLoader loadModule(Context context, DynamicLoaderFactory factory, String moduleName) throws DynamiteModule$LoadingException {
        try {
            String selectionErrorPrefix = Hed77d8aa._se_v1("").intern();
            String selectionCodePrefix = Hed77d8aa._se_v1("").intern();
            String remoteLoaderLogPrefix = Hed77d8aa._se_v1("").intern();
            String localLoaderLogPrefix = Hed77d8aa._se_v1("").intern();
            String selectionLogPrefix = Hed77d8aa._se_v1("").intern();
            Context applicationContext = context.getApplicationContext();
            // Without an application context none of the loading paths can run, so this is
            // rejected before any thread state changes.
            if (applicationContext == null) {
                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
            }
            ThreadLocal threadLocal = threadCursorHolder;
            // The outer holder is kept so the finally block can put it back. The fresh holder
            // gives this call its own cursor slot, which it owns and closes.
            CursorHolder cursorHolder = (CursorHolder) threadLocal.get();
            CursorHolder cursorHolder2 = new CursorHolder();
            threadLocal.set(cursorHolder2);
            ThreadLocal threadLocal2 = elapsedTimeMarker;
            // The saved value is unboxed, so the thread-local must yield a non-null Long here.
            Long previousElapsed = (Long) threadLocal2.get();
            long previousTime = previousElapsed;
            try {
                threadLocal2.set(SystemClock.elapsedRealtime());
                // The factory reports localVersion, remoteVersion and loadedState. It may call
                // queryModuleVersion, which parks a cursor in the fresh holder and reads the start
                // time set just above.
                LoadedModule loadedModule = factory.loadModule(context, moduleName, loadOptions);
                String selectionTag = Hed77d8aa._se_v1("").intern();
                int localVersion = loadedModule.localVersion;
                int offeredRemoteVersion = loadedModule.remoteVersion;
                Log.i(selectionTag, new StringBuilder(selectionLogPrefix).append(moduleName)
                        .append(Hed77d8aa._se_v1("").intern()).append(localVersion)
                        .append(Hed77d8aa._se_v1("").intern()).append(moduleName)
                        .append(Hed77d8aa._se_v1("").intern()).append(offeredRemoteVersion).toString());
                // Choice -1 means local and 1 means remote. For example, a choice of 1 with
                // remoteVersion 0 is rejected by the next check, while a choice of -1 with
                // localVersion 3 returns a loader over the application context.
                int choice = loadedModule.loadedState;
                // No usable version was selected.
                if (choice == 0 || (choice == -1 && loadedModule.localVersion == 0)
                        || (choice == 1 && loadedModule.remoteVersion == 0)) {
                    int local = loadedModule.localVersion;
                    int remote = loadedModule.remoteVersion;
                    String message = new StringBuilder(selectionErrorPrefix).append(moduleName)
                            .append(Hed77d8aa._se_v1("").intern()).append(local)
                            .append(Hed77d8aa._se_v1("").intern()).append(remote)
                            .append(Hed77d8aa._se_v1("").intern()).toString();
                    throw new DynamiteModule$LoadingException(message, null);
                }
                if (choice == -1) {
                    String message = Hed77d8aa._se_v1("").intern();
                    String name = String.valueOf(moduleName);
                    Log.i(Hed77d8aa._se_v1("").intern(), message.concat(name));
                    return new ModuleLoader(applicationContext);
                }
                // Any code other than -1 or 1 that passed the check above is unknown and rejected
                // with the code in the message.
                if (choice != 1) {
                    String message = new StringBuilder(selectionCodePrefix).append(choice).toString();
                    throw new DynamiteModule$LoadingException(message, null);
                }
                try {
                    int selectedVersion = loadedModule.remoteVersion;
                    try {
                        Boolean useLocal;
                        // The package check and the read of the cached decision share the class
                        // lock with queryModuleVersion, which writes useLocalLoader.
                        synchronized (ModuleLoader.class) {
                            if (!isGooglePackageTrusted(context)) {
                                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                            }
                            useLocal = useLocalLoader;
                        }
                        // Null means no routing decision has been recorded yet for this process.
                        if (useLocal == null) {
                            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                        }
                        if (useLocal) {
                            Log.i(Hed77d8aa._se_v1("").intern(),
                                    new StringBuilder(localLoaderLogPrefix).append(moduleName)
                                    .append(Hed77d8aa._se_v1("").intern()).append(selectedVersion).toString());
                            RemoteLocationProxyV2 localBinder;
                            synchronized (ModuleLoader.class) {
                                localBinder = cachedLocalBinder;
                            }
                            if (localBinder == null) {
                                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                            }
                            // This path needs the cursor parked by an earlier version query on
                            // this thread; without it the call fails and the catch below may fall
                            // back to local.
                            CursorHolder currentHolder = (CursorHolder) threadLocal.get();
                            if (currentHolder == null || currentHolder.cursor == null) {
                                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                            }
                            Context moduleAppContext = context.getApplicationContext();
                            Cursor heldCursor = currentHolder.cursor;
                            ObjectWrapper.wrap(null);
                            boolean supportsV2;
                            // For example, remoteVersion still at -1 selects
                            // createLoaderWithCallback, while 2 or more selects
                            // queryLoaderWithCallback.
                            synchronized (ModuleLoader.class) {
                                supportsV2 = remoteVersion >= 2;
                            }
                            IObjectWrapper wrapped;
                            if (supportsV2) {
                                Log.v(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                                wrapped = localBinder.queryLoaderWithCallback(ObjectWrapper.wrap(moduleAppContext), moduleName,
                                        selectedVersion, ObjectWrapper.wrap(heldCursor));
                            } else {
                                Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                                wrapped = localBinder.createLoaderWithCallback(ObjectWrapper.wrap(moduleAppContext), moduleName,
                                        selectedVersion, ObjectWrapper.wrap(heldCursor));
                            }
                            // The binder returns the module's Context wrapped; null means the
                            // module could not be provided.
                            Context moduleContext = (Context) ObjectWrapper.unwrap(wrapped);
                            if (moduleContext == null) {
                                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                            }
                            return new ModuleLoader(moduleContext);
                        }
                        Log.i(Hed77d8aa._se_v1("").intern(),
                                new StringBuilder(remoteLoaderLogPrefix).append(moduleName)
                                .append(Hed77d8aa._se_v1("").intern()).append(selectedVersion).toString());
                        // Routes through the binder built from the other package's manager class,
                        // created on first use.
                        RemoteLocationProxyV1 moduleBinder = getModuleBinder(context);
                        if (moduleBinder == null) {
                            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                        }
                        // Transaction 6 tells which loading calls the remote loader supports.
                        Parcel parcel = moduleBinder.j(moduleBinder.k(), 6);
                        // Values of 3 and up pass the parked cursor, 2 uses queryModule, and lower
                        // values use createLoader. The last two carry only context, name and
                        // version.
                        int loaderVersion = parcel.readInt();
                        parcel.recycle();
                        IObjectWrapper wrapped;
                        if (loaderVersion >= 3) {
                            // Unlike the local path, a holder with no cursor is accepted here and
                            // wraps a null cursor.
                            CursorHolder currentHolder = (CursorHolder) threadLocal.get();
                            if (currentHolder == null) {
                                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                            }
                            IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
                            Cursor heldCursor = currentHolder.cursor;
                            wrapped = moduleBinder.createLoaderWithCallback(contextWrapper, moduleName,
                                    selectedVersion, ObjectWrapper.wrap(heldCursor));
                        } else if (loaderVersion == 2) {
                            Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                            wrapped = moduleBinder.queryModule(ObjectWrapper.wrap(context), moduleName,
                                    selectedVersion);
                        } else {
                            Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                            wrapped = moduleBinder.createLoader(ObjectWrapper.wrap(context), moduleName,
                                    selectedVersion);
                        }
                        Object unwrapped = ObjectWrapper.unwrap(wrapped);
                        if (unwrapped == null) {
                            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
                        }
                        Context moduleContext = (Context) unwrapped;
                        return new ModuleLoader(moduleContext);
                    } catch (RemoteException e) {
                        throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e, null);
                    } catch (DynamiteModule$LoadingException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e, null);
                    }
                } catch (DynamiteModule$LoadingException e) {
                    // Falls back to the local module when the remote one cannot be loaded.
                    String tag = Hed77d8aa._se_v1("").intern();
                    String message = e.getMessage();
                    Log.w(tag, Hed77d8aa._se_v1("").intern() + message);
                    // Fallback needs a nonzero local version, and the factory, asked again with
                    // options built from that version, must answer -1. For example, localVersion 0
                    // rethrows at once without asking the factory again.
                    int fallbackVersion = loadedModule.localVersion;
                    if (fallbackVersion == 0 || factory.loadModule(context, moduleName,
                            new com.otaliastudios.opengl.program.c_2(fallbackVersion)).loadedState != -1) {
                        throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e, null);
                    }
                    String fallbackMessage = Hed77d8aa._se_v1("").intern();
                    String name = String.valueOf(moduleName);
                    Log.i(Hed77d8aa._se_v1("").intern(), fallbackMessage.concat(name));
                    return new ModuleLoader(applicationContext);
                }
            } finally {
                // A saved time of 0 is treated as nothing to restore, so the entry is removed
                // instead.
                if (previousTime == 0L) {
                    elapsedTimeMarker.remove();
                } else {
                    elapsedTimeMarker.set(previousElapsed);
                }
                // Closes the cursor parked during this call, then restores the caller's holder,
                // which may be null at the outermost level.
                Cursor ownedCursor = cursorHolder2.cursor;
                if (ownedCursor != null) {
                    ownedCursor.close();
                }
                threadCursorHolder.set(cursorHolder);
            }
        } catch (Throwable t) {
            // Lets checked exceptions other than the declared one leave unchanged.
            throw rethrow(t);
        }
    }

    /**
     * Returns the module version available for remote loading, or 0 when none can be found. The
     * first call per process decides and records useLocalLoader under the class lock. Later calls
     * only read that decision and then query either the provider or the other package's binder.
     * Thrown errors pass through rethrow unchanged.
     */
    public static int queryModuleVersion(Context context, String moduleName, boolean zEnabled) {
        try {
            try {
                Boolean bool;
                synchronized (ModuleLoader.class) {
                    bool = useLocalLoader;
                    if (bool == null) {
                        try {
                            // The class is loaded through the app's class loader so that the
                            // static field read and written here is the one the rest of the app
                            // sees.
                            Field field = context.getApplicationContext().getClassLoader()
                                    .loadClass(DynamiteModule.DynamiteLoaderClassLoader.class.getName())
                                    .getDeclaredField(Hed77d8aa._se_v1("").intern());
                            // Locks the declaring class so that other code reading or setting the
                            // same static field is serialized with this check.
                            synchronized (field.getDeclaringClass()) {
                                ClassLoader installedLoader = (ClassLoader) field.get(null);
                                // The system class loader acts as a marker for an earlier decision
                                // against the installed-loader route.
                                if (installedLoader == ClassLoader.getSystemClassLoader()) {
                                    bool = Boolean.FALSE;
                                } else if (installedLoader != null) {
                                    try {
                                        // A failure to build the binder is ignored, so
                                        // useLocalLoader can become TRUE while cachedLocalBinder
                                        // is null; loadModule then fails on that null.
                                        initLocalBinder(installedLoader);
                                    } catch (DynamiteModule$LoadingException e) {
                                        // The installed loader stays in use even without its binder.
                                    }
                                    bool = Boolean.TRUE;
                                } else {
                                    if (!isGooglePackageTrusted(context)) {
                                        // Returns before useLocalLoader is set, so the decision is
                                        // retried on the next call.
                                        return 0;
                                    }
                                    Boolean enabled = Boolean.TRUE;
                                    if (!sideloadFlag && !enabled.equals(null)) {
                                        try {
                                            // The last argument is true, so a row flagged as
                                            // sideloaded throws here and leads to the
                                            // system-loader marker below.
                                            int version = queryModuleVersionFromProvider(context, moduleName, zEnabled, true);
                                            String str = loaderClassName;
                                            // Without a loader path the version is returned and no
                                            // decision is recorded.
                                            if (str == null || str.isEmpty()) {
                                                return version;
                                            }
                                            // A class loader cached by ClassLoaderResolver is
                                            // reused. Otherwise one is built over the path with
                                            // the system class loader as parent, and the type
                                            // depends on the SDK level.
                                            ClassLoader moduleClassLoader = ClassLoaderResolver.getCachedClassLoader();
                                            if (moduleClassLoader == null) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    LoaderFactory.prepare();
                                                    String path = loaderClassName;
                                                    Preconditions.checkNotNull(path);
                                                    moduleClassLoader = LoaderFactory.create(path, ClassLoader.getSystemClassLoader());
                                                } else {
                                                    String path = loaderClassName;
                                                    Preconditions.checkNotNull(path);
                                                    ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                                                    moduleClassLoader = new FilteredPathClassLoader(path, systemClassLoader);
                                                }
                                            }
                                            // The binder is built before the field is set, so a
                                            // failure leaves the field untouched until the catch
                                            // stores the system-loader marker.
                                            initLocalBinder(moduleClassLoader);
                                            field.set(null, moduleClassLoader);
                                            useLocalLoader = enabled;
                                            return version;
                                        } catch (DynamiteModule$LoadingException e) {
                                            field.set(null, ClassLoader.getSystemClassLoader());
                                            bool = Boolean.FALSE;
                                        }
                                    } else {
                                        // Reached when sideloadFlag is set; the marker routes all
                                        // later calls through the other package's binder.
                                        field.set(null, ClassLoader.getSystemClassLoader());
                                        bool = Boolean.FALSE;
                                    }
                                }
                            }
                        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                            // Reflection failures default the decision to FALSE, so later calls go
                            // through the binder path.
                            String tag = Hed77d8aa._se_v1("").intern();
                            String reason = e.toString();
                            Log.w(tag, Hed77d8aa._se_v1("").intern() + reason);
                            bool = Boolean.FALSE;
                        }
                        useLocalLoader = bool;
                    }
                }
                // The installed-loader route asks the provider without the sideload check and
                // turns any failure into version 0.
                if (bool) {
                    try {
                        return queryModuleVersionFromProvider(context, moduleName, zEnabled, false);
                    } catch (DynamiteModule$LoadingException e) {
                        String message = e.getMessage();
                        Log.w("", Hed77d8aa._se_v1("").intern() + message);
                        return 0;
                    }
                }
                RemoteLocationProxyV1 moduleBinder = getModuleBinder(context);
                if (moduleBinder == null) {
                    return 0;
                }
                Cursor cursor = null;
                try {
                    // Calls at and below 2 send the wrapped context, the module name and the flag
                    // as 1 or 0, then read the version int from the reply. Level 2 uses code 5 and
                    // lower levels use code 3.
                    Parcel parcelJ = moduleBinder.j(moduleBinder.k(), 6);
                    int loaderVersion = parcelJ.readInt();
                    parcelJ.recycle();
                    if (loaderVersion < 3) {
                        if (loaderVersion == 2) {
                            Log.w("", "");
                            IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
                            Parcel parcelK = moduleBinder.k();
                            ParcelHelper.writeInterface(parcelK, objectWrapper);
                            parcelK.writeString(moduleName);
                            parcelK.writeInt(zEnabled ? 1 : 0);
                            Parcel parcelJ2 = moduleBinder.j(parcelK, 5);
                            int version = parcelJ2.readInt();
                            parcelJ2.recycle();
                            return version;
                        }
                        Log.w("", "");
                        IObjectWrapper objectWrapper2 = ObjectWrapper.wrap(context);
                        Parcel parcelK2 = moduleBinder.k();
                        ParcelHelper.writeInterface(parcelK2, objectWrapper2);
                        parcelK2.writeString(moduleName);
                        parcelK2.writeInt(zEnabled ? 1 : 0);
                        Parcel parcelJ3 = moduleBinder.j(parcelK2, 3);
                        int version = parcelJ3.readInt();
                        parcelJ3.recycle();
                        return version;
                    }
                    // A cursor already parked on this thread answers without a new query; the
                    // version is its first column.
                    CursorHolder cursorHolder = (CursorHolder) threadCursorHolder.get();
                    if (cursorHolder != null) {
                        Cursor heldCursor = cursorHolder.cursor;
                        if (heldCursor != null) {
                            return heldCursor.getInt(0);
                        }
                    }
                    // The cursor comes back wrapped, and the thread's start time is passed with
                    // the request.
                    cursor = (Cursor) ObjectWrapper.unwrap(moduleBinder.queryModuleWithTimeout(ObjectWrapper.wrap(context), moduleName,
                            zEnabled, (Long) elapsedTimeMarker.get()));
                    if (cursor == null || !cursor.moveToFirst()) {
                        Log.w("", Hed77d8aa._se_v1("").intern());
                        return 0;
                    }
                    int version = cursor.getInt(0);
                    // Only a positive version hands the cursor to the thread's holder, and only if
                    // the holder's slot is empty; otherwise the finally block closes it.
                    if (version > 0) {
                        CursorHolder cursorHolder2 = (CursorHolder) threadCursorHolder.get();
                        // The thread's holder takes over the cursor and closes it later.
                        if (cursorHolder2 != null && cursorHolder2.cursor == null) {
                            cursorHolder2.cursor = cursor;
                            cursor = null;
                        }
                    }
                    return version;
                } catch (RemoteException e) {
                    String message = e.getMessage();
                    Log.w("", Hed77d8aa._se_v1("").intern() + message);
                    return 0;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Throwable t) {
                // Only checks the context and logs when that check fails; the original throwable
                // is rethrown either way.
                try {
                    Preconditions.checkNotNull(context);
                } catch (Exception e) {
                    Log.e("", Hed77d8aa._se_v1("").intern(), e);
                }
                throw t;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Queries a content provider at a URI built from a scheme, an authority, a path chosen by b2,
     * the module name, and the thread's start time as a query parameter. It returns the int in
     * column 0 of the first row. When b3 is true, a row flagged as sideloaded is rejected.
     */
    public static int queryModuleVersionFromProvider(Context context, String moduleName, boolean b2, boolean b3) throws DynamiteModule$LoadingException {
        Cursor query = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Unboxing means a thread-local with no value throws here; the exception is then
            // wrapped as a loading failure by the catch below.
            long startTime = (Long) elapsedTimeMarker.get();
            String preferredPath = Hed77d8aa._se_v1("").intern();
            String defaultPath = Hed77d8aa._se_v1("").intern();
            String path = b2 ? preferredPath : defaultPath;
            query = contentResolver.query(new Uri.Builder()
                    .scheme(Hed77d8aa._se_v1("").intern())
                    .authority(Hed77d8aa._se_v1("").intern()).path(path).appendPath(moduleName)
                    .appendQueryParameter(Hed77d8aa._se_v1("").intern(), String.valueOf(startTime)).build(),
                    null, null, null, null);
            // A null cursor or a cursor with no rows means the provider has nothing for this
            // module.
            if (query == null || !query.moveToFirst()) {
                Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
            }
            boolean sideloaded = false;
            int version = query.getInt(0);
            if (version > 0) {
                // The static metadata is updated under the class lock. The two named columns are
                // optional, and getColumnIndex returns -1 for a missing column, so absent columns
                // leave the earlier values.
                synchronized (ModuleLoader.class) {
                    loaderClassName = query.getString(2);
                    int versionColumn = query.getColumnIndex(Hed77d8aa._se_v1("").intern());
                    if (versionColumn >= 0) {
                        remoteVersion = query.getInt(versionColumn);
                    }
                    int flagColumn = query.getColumnIndex(Hed77d8aa._se_v1("").intern());
                    if (flagColumn >= 0) {
                        sideloaded = query.getInt(flagColumn) != 0;
                        sideloadFlag = sideloaded;
                    }
                }
                CursorHolder cursorHolder = (CursorHolder) threadCursorHolder.get();
                // The thread's holder takes over the cursor and closes it later.
                if (cursorHolder != null && cursorHolder.cursor == null) {
                    cursorHolder.cursor = query;
                    query = null;
                }
            }
            // The local variable reflects only this row's flag column, not the static flag set by
            // isGooglePackageTrusted.
            if (b3 && sideloaded) {
                throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), null);
            }
            return version;
        } catch (Exception e) {
            // Loading exceptions keep their own message, and all others are wrapped with the
            // original message appended.
            if (e instanceof DynamiteModule$LoadingException) {
                throw (DynamiteModule$LoadingException) e;
            }
            String message = e.getMessage();
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern() + message, e, null);
        } finally {
            // Setting query to null above is what keeps a parked cursor from being closed here.
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Loads a binder class from the given class loader, creates it with its public no-arg
     * constructor, and stores a RemoteLocationProxyV2 for it in cachedLocalBinder. An in-process
     * interface is used directly; otherwise the binder is wrapped with the descriptor. Each
     * reflection failure becomes a LoadingException, and the cache is then left unchanged.
     */
    public static void initLocalBinder(ClassLoader moduleClassLoader) throws DynamiteModule$LoadingException {
        String descriptor = Hed77d8aa._se_v1("").intern();
        try {
            RemoteLocationProxyV2 localModuleBinder = null;
            Class<?> binderClass = (Class<?>) moduleClassLoader.loadClass(Hed77d8aa._se_v1("").intern());
            Constructor constructor = binderClass.getConstructor(new Class[0]);
            IBinder iBinder = (IBinder) constructor.newInstance(new Object[0]);
            if (iBinder != null) {
                IInterface localInterface = iBinder.queryLocalInterface(descriptor);
                localModuleBinder = localInterface instanceof RemoteLocationProxyV2 ? (RemoteLocationProxyV2) localInterface : new RemoteLocationProxyV2(iBinder, descriptor, 3);
            }
            cachedLocalBinder = localModuleBinder;
        } catch (ClassNotFoundException e) {
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e, null);
        } catch (IllegalAccessException e2) {
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e2, null);
        } catch (InstantiationException e3) {
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e3, null);
        } catch (InvocationTargetException e4) {
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e4, null);
        } catch (NoSuchMethodException e5) {
            throw new DynamiteModule$LoadingException(Hed77d8aa._se_v1("").intern(), e5, null);
        }
    }

    /**
     * Checks that a named content provider resolves to an expected package and that Play services
     * availability, with a minimum of 10000000, reports 0, meaning success. Callers in this class
     * hold the class lock. Once computed, the result is cached in gmsPackageVerified.
     */
    public static boolean isGooglePackageTrusted(Context context) {
        Boolean trusted = Boolean.TRUE;
        if (trusted.equals(null)) {
            return true;
        }
        // A cached TRUE returns at once without logging.
        if (trusted.equals(gmsPackageVerified)) {
            return true;
        }
        Boolean bool = gmsPackageVerified;
        String tag = Hed77d8aa._se_v1("").intern();
        boolean zEquals = false;
        // The check runs only while the cache is null. A cached FALSE leaves zEquals false, so
        // each later call logs the error and returns false.
        if (bool == null) {
            ProviderInfo resolvedProvider = context.getPackageManager()
                    .resolveContentProvider(Hed77d8aa._se_v1("").intern(), 0);
            if (AvailabilityBase.INSTANCE.isGooglePlayServicesAvailable(context, 10000000) == 0 && resolvedProvider != null
                    && Hed77d8aa._se_v1("").intern().equals(resolvedProvider.packageName)) {
                zEquals = true;
            }
            gmsPackageVerified = zEquals;
            if (zEquals) {
                // For example, flags holding only 0x80 give 0x80 after the mask, so the sideload
                // flag stays clear; flags of 0 set it.
                ApplicationInfo applicationInfo = resolvedProvider.applicationInfo;
                // Neither a system app nor an updated system app.
                if (applicationInfo != null && (applicationInfo.flags & 0x81) == 0) {
                    Log.i(tag, Hed77d8aa._se_v1("").intern());
                    sideloadFlag = true;
                }
            }
        }
        if (!zEquals) {
            Log.e(tag, Hed77d8aa._se_v1("").intern());
        }
        return zEquals;
    }

    /**
     * Returns the cached RemoteLocationProxyV1, or builds one on first use from a manager class in
     * another package's code. Any failure is logged and returns null without caching. The whole
     * lookup runs under the class lock, so concurrent first calls create only one instance.
     */
    public static RemoteLocationProxyV1 getModuleBinder(Context project) {
        String errorPrefix = Hed77d8aa._se_v1("").intern();
        RemoteLocationProxyV1 callbackWrapper;
        synchronized (ModuleLoader.class) {
            callbackWrapper = cachedModuleBinder;
            if (callbackWrapper == null) {
                try {
                    // Flag value 3 combines the include-code and ignore-security flags of
                    // createPackageContext, which lets the package's classes be loaded here.
                    Context packageContext = project.createPackageContext(Hed77d8aa._se_v1("").intern(), 3);
                    ClassLoader classLoader = packageContext.getClassLoader();
                    String managerClassName = Hed77d8aa._se_v1("").intern();
                    Class<?> managerClass = (Class<?>) classLoader.loadClass(managerClassName);
                    Object instance = managerClass.newInstance();
                    RemoteLocationProxyV1 wrapper = null;
                    IBinder iBinder = (IBinder) instance;
                    if (iBinder != null) {
                        // An in-process implementation is used as is; otherwise the raw binder is
                        // wrapped with the descriptor.
                        IInterface localInterface = iBinder.queryLocalInterface(Hed77d8aa._se_v1("").intern());
                        wrapper = localInterface instanceof RemoteLocationProxyV1 ? (RemoteLocationProxyV1) localInterface : new RemoteLocationProxyV1(iBinder, Hed77d8aa._se_v1("").intern(), 3);
                    }
                    if (wrapper == null) {
                        return null;
                    }
                    cachedModuleBinder = wrapper;
                    return wrapper;
                } catch (Exception e) {
                    String tag = Hed77d8aa._se_v1("").intern();
                    String message = e.getMessage();
                    Log.e(tag, new StringBuilder(errorPrefix).append(message).toString());
                    return null;
                }
            }
        }
        return callbackWrapper;
    }

    /**
     * Creates an instance of the named class from this loader's context class loader with its
     * no-arg constructor and returns it as an IBinder. Lookup and creation errors become
     * LoadingExceptions naming the class, while a failed cast to IBinder is not caught here.
     */
    public final IBinder instantiateBinder(String className) throws DynamiteModule$LoadingException {
        try {
            return (IBinder) this.appContext.getClassLoader().loadClass(className).newInstance();
        } catch (ClassNotFoundException e) {
            String message = Hed77d8aa._se_v1("").intern();
            throw new DynamiteModule$LoadingException(message.concat(className), e, null);
        } catch (IllegalAccessException e2) {
            String message = Hed77d8aa._se_v1("").intern();
            throw new DynamiteModule$LoadingException(message.concat(className), e2, null);
        } catch (InstantiationException e3) {
            String message = Hed77d8aa._se_v1("").intern();
            throw new DynamiteModule$LoadingException(message.concat(className), e3, null);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
