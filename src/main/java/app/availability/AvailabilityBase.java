/*
 * Reports whether a fixed services package is installed, verified, new enough and enabled, as a
 * numeric status, and builds an intent that can resolve a failed status.
 * isGooglePlayServicesAvailable first compares the app's manifest meta-data version with
 * clientVersion, then looks up a store package (only on some devices) and the services package. It
 * verifies both through CodecCompat, then compares versions and checks the enabled flag.
 * createIntent turns status codes 1, 2 and 3 into intents. Shared state sits in static fields of
 * Preconditions, WearDetector, CodecCompat and CertificateConstants, each filled once on first
 * use.
 */
package app.availability;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.Preconditions;
import app.wear.WearDetector;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.R;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.concurrent.atomic.AtomicBoolean;

public class AvailabilityBase
{

    /**
     * Version this client expects; the manifest meta-data integer must equal it, and createIntent
     * writes it into the tracking value.
     */
    public static final int clientVersion;
    /**
     * Shared instance created in the static initializer.
     */
    public static final AvailabilityBase INSTANCE;

    /**
     * Returns the installed versionCode of a fixed package, or 0 after a warning log when that
     * package is not installed, so 0 means absent rather than an error.
     */
    public static int getVersionCode(Context context)
    {
        AtomicBoolean alreadyReported = PendingInstallCheck.alreadyReported;
        PackageInfo packageinfo;
        try
        {
            packageinfo = context.getPackageManager().getPackageInfo(Hed77d8aa._se_v1("").intern(), 0);
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
            return 0;
        }
        return packageinfo.versionCode;
    }

    /**
     * Codes 1 and 2 give an install or update intent, code 3 gives an intent whose data is a URI
     * built from a scheme and the target package name, and any other code gives null. A null
     * context skips the wearable branch and leaves the caller's package and version out of the
     * tracking value.
     */
    public Intent createIntent(int errorCode, Context context, String source)
    {
        String targetPackage = Hed77d8aa._se_v1("").intern();
        if(errorCode != 1 && errorCode != 2)
        {
            if(errorCode != 3)
                return null;
            Uri uri = Uri.fromParts(Hed77d8aa._se_v1("").intern(), targetPackage, null);
            Intent settingsIntent = new Intent(Hed77d8aa._se_v1("").intern());
            settingsIntent.setData(uri);
            return settingsIntent;
        }
        // On wearables a separate intent with a fixed action and package is returned, carrying no
        // tracking value.
        if(context != null && WearDetector.isWearable(context))
        {
            Intent wearIntent = new Intent(Hed77d8aa._se_v1("").intern());
            wearIntent.setPackage(Hed77d8aa._se_v1("").intern());
            return wearIntent;
        }
        // Tracking value: client version, source, caller package and caller version
        StringBuilder stringbuilder = new StringBuilder(Hed77d8aa._se_v1("").intern());
        stringbuilder.append(clientVersion);
        String separator = Hed77d8aa._se_v1("").intern();
        stringbuilder.append(separator);
        // An empty or null source still leaves its separator, so fields keep their positions:
        // prefix, 12451000, separator, separator, package name, and so on.
        if(!TextUtils.isEmpty(source))
            stringbuilder.append(source);
        stringbuilder.append(separator);
        if(context != null)
            stringbuilder.append(context.getPackageName());
        stringbuilder.append(separator);
        // A lookup failure for the caller's own package is ignored, leaving the last field empty
        // after its separator.
        if(context != null)
            try
            {
                PackageManagerWrapper cursorholder = Wrappers.packageManager(context);
                String callerPackage = context.getPackageName();
                stringbuilder.append(cursorholder.getPackageInfo(callerPackage, 0).versionCode);
            }
            catch(PackageManager.NameNotFoundException namenotfoundexception) { }
        String tracking = stringbuilder.toString();
        Intent storeIntent = new Intent(Hed77d8aa._se_v1("").intern());
        Uri.Builder builder = Uri.parse(Hed77d8aa._se_v1("").intern()).buildUpon().appendQueryParameter(Hed77d8aa._se_v1("").intern(), targetPackage);
        if(!TextUtils.isEmpty(tracking))
            builder.appendQueryParameter(Hed77d8aa._se_v1("").intern(), tracking);
        storeIntent.setData(builder.build());
        storeIntent.setPackage(Hed77d8aa._se_v1("").intern());
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the target as a new document in the recent tasks list
        // rather than inside the caller's task.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return storeIntent;
    }

    /**
     * Returns 0 when usable, 1 when the services package or its application info is missing, 2
     * when it is older than minVersion, 3 when disabled, 9 when a package fails verification or
     * the store lookup fails, and 18 in place of 1 while an install is pending. Manifest meta-data
     * problems throw instead of returning a code.
     */
    public int isGooglePlayServicesAvailable(Context context, int minVersion)
    {
        AtomicBoolean alreadyReported = PendingInstallCheck.alreadyReported;
        try
        {
            // A failure to read this library string resource is only logged; the check continues
            // either way.
            context.getResources().getString(R.string.common_google_play_services_unknown_issue);
        }
        catch(Throwable throwable)
        {
            Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
        }
        String ownPackage = context.getPackageName();
        boolean isServicesPackage = Hed77d8aa._se_v1("").intern().equals(ownPackage);
        // The manifest check is skipped when the caller is the services package itself or
        // PendingInstallCheck.checked is set.
        if(!isServicesPackage && !PendingInstallCheck.checked.get())
        {
            // Read the version declared in the manifest meta-data once
            synchronized(Preconditions.lock)
            {
                // initialized makes the meta-data lookup happen once per process, even under
                // concurrent calls; a failed lookup still sets it, so refCount stays unchanged and
                // later calls do not retry.
                if(!Preconditions.initialized)
                {
                    Preconditions.initialized = true;
                    String packageName = context.getPackageName();
                    PackageManagerWrapper cursorholder = Wrappers.packageManager(context);
                    try
                    {
                        // Flag 128 is PackageManager.GET_META_DATA; without it metaData would not
                        // be filled in.
                        BaseBundle metaData = cursorholder.getApplicationInfo(packageName, 128).metaData;
                        if(metaData != null)
                        {
                            metaData.getString(Hed77d8aa._se_v1("").intern());
                            Preconditions.refCount = metaData.getInt(Hed77d8aa._se_v1("").intern());
                        }
                    }
                    catch(PackageManager.NameNotFoundException namenotfoundexception)
                    {
                        Log.wtf(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), namenotfoundexception);
                    }
                }
            }
            int manifestVersion = Preconditions.refCount;
            // Zero means the integer entry was absent or never read; any other value must match
            // exactly, e.g. 12450000 throws the incorrect-value exception.
            if(manifestVersion == 0)
                throw new GooglePlayServicesMissingManifestValueException();
            if(manifestVersion != clientVersion)
                throw new GooglePlayServicesIncorrectManifestValueException(manifestVersion);
        }
        boolean flag;
        // flag decides whether the store package must also be present and verified. It is true
        // only on a device that is not wearable and has neither of two system features, and the
        // feature result is cached in wearCached after the first query.
        if(!WearDetector.isWearable(context))
        {
            if(WearDetector.wearCached == null)
                WearDetector.wearCached = context.getPackageManager().hasSystemFeature(Hed77d8aa._se_v1("").intern()) || context.getPackageManager().hasSystemFeature(Hed77d8aa._se_v1("").intern());
            flag = !WearDetector.wearCached;
        } else
        {
            flag = false;
        }
        // Checked after the manifest step, so a bad manifest throws before a negative minVersion
        // does.
        if(minVersion < 0)
            throw new IllegalArgumentException();
        String packageName = context.getPackageName();
        PackageManager packagemanager = context.getPackageManager();
        // 9 is kept by every path that breaks out of label0 without setting another value.
        int result = 9;
label0:
        {
            PackageInfo storeInfo;
            if(flag)
            {
                try
                {
                    // 8256 is GET_SIGNATURES (64) plus 8192, the uninstalled-packages flag, so
                    // signatures are available for the comparison below.
                    storeInfo = packagemanager.getPackageInfo(Hed77d8aa._se_v1("").intern(), 8256);
                }
                catch(PackageManager.NameNotFoundException namenotfoundexception)
                {
                    Log.w(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()));
                    break label0;
                }
            } else
            {
                storeInfo = null;
            }
label1:
            {
                PackageInfo servicesInfo;
                try
                {
                    servicesInfo = packagemanager.getPackageInfo(Hed77d8aa._se_v1("").intern(), 64);
                }
                catch(PackageManager.NameNotFoundException namenotfoundexception)
                {
                    Log.w(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()));
                    // Breaking out of label1 falls through to result = 1, whereas label0 breaks
                    // keep the current result.
                    break label1;
                }
                synchronized(CodecCompat.class)
                {
                    // Before the first verification, the CodecCompat instance and the application
                    // context in CertificateConstants are set once under class locks; a second
                    // attempt to set the context only logs.
                    if(CodecCompat.primaryInstance == null)
                    {
                        CachedBytes cachedbytes = CertificateConstants.primary;
                        synchronized(CertificateConstants.class)
                        {
                            if(CertificateConstants.context == null)
                                CertificateConstants.context = context.getApplicationContext();
                            else
                                Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                        }
                        CodecCompat primary = new CodecCompat(0);
                        context.getApplicationContext();
                        CodecCompat.primaryInstance = primary;
                    }
                }
                if(!CodecCompat.isTrustedPackage(servicesInfo))
                {
                    Log.w(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()));
                    break label0;
                }
                if(flag)
                {
                    Preconditions.checkNotNull(storeInfo);
                    if(!CodecCompat.isTrustedPackage(storeInfo))
                    {
                        Log.w(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()));
                        break label0;
                    }
                }
                // Both packages must share their first signature; a mismatch yields 9.
                if(flag && storeInfo != null && !storeInfo.signatures[0].equals(servicesInfo.signatures[0]))
                {
                    Log.w(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()));
                    break label0;
                }
                // E.g. a versionCode of 12450999 gives 12450 against 12451 for a minVersion of
                // 12451000, so the result is 2, while 12451999 passes.
                int versionCode = servicesInfo.versionCode;
                // Versions are compared without their last three digits
                if((versionCode == -1 ? -1 : versionCode / 1000) < (minVersion != -1 ? minVersion / 1000 : -1))
                {
                    String message = (new StringBuilder(Hed77d8aa._se_v1("").intern())).append(packageName).append(Hed77d8aa._se_v1("").intern()).append(minVersion).append(Hed77d8aa._se_v1("").intern()).append(versionCode).toString();
                    Log.w(Hed77d8aa._se_v1("").intern(), message);
                    result = 2;
                    break label0;
                }
                ApplicationInfo applicationinfo = servicesInfo.applicationInfo;
                // applicationInfo can be missing from the PackageInfo, so it is fetched
                // separately; if that fails, the package counts as not installed.
                if(applicationinfo == null)
                    try
                    {
                        applicationinfo = packagemanager.getApplicationInfo(Hed77d8aa._se_v1("").intern(), 0);
                    }
                    catch(PackageManager.NameNotFoundException namenotfoundexception)
                    {
                        Log.wtf(Hed77d8aa._se_v1("").intern(), String.valueOf(packageName).concat(Hed77d8aa._se_v1("").intern()), namenotfoundexception);
                        break label1;
                    }
                if(!applicationinfo.enabled)
                {
                    result = 3;
                    break label0;
                }
                result = 0;
                break label0;
            }
            result = 1;
        }
        // A missing package becomes 18 when PendingInstallCheck reports that an install is under
        // way.
        if(result == 18 || (result == 1 && PendingInstallCheck.isPlayServicesInstalling(context)))
            return 18;
        return result;
    }

    /**
     * Runs once at class load, fixing clientVersion before INSTANCE is created.
     */
    static 
    {
        AtomicBoolean atomicboolean = PendingInstallCheck.alreadyReported;
        clientVersion = 12451000;
        INSTANCE = new AvailabilityBase();
    }
}
