/*
 * Builds user-facing titles and messages for numeric availability error codes. getErrorMessage and
 * getErrorTitle map each code to one of two sources. One is a bundled string resource. The other
 * is a string found by name in another installed package's resources, reached through
 * formatMessage and loadResourceString. Strings found that way are kept in a shared map that is
 * guarded by its own lock and emptied whenever the first configured locale changes. Codes with no
 * known title return null, most of them after logging.
 */
package app.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.base.R;

import app.availability.PendingInstallCheck;
import app.text.BlobSizeFormatter;
import androidx.collection.SimpleArrayMap;
import app.wear.WearDetector;
import com.google.android.gms.common.wrappers.Wrappers;
import locale.CommonConstants;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ErrorMessages {
    /**
     * Holds the locale that the cached strings belong to. It is read and written only under the
     * cache lock, in loadResourceString.
     */
    public static Locale cachedLocale;
    // Looked-up strings, cleared whenever the locale changes
    public static final SimpleArrayMap cache = new SimpleArrayMap(0);

    /**
     * Returns the application label from the package manager. If that lookup throws
     * NameNotFoundException or NullPointerException, it falls back to ApplicationInfo.name, and to
     * the package name when that is null or empty.
     */
    public static String getAppName(Context context) {
        String apkPackageName = context.getPackageName();
        try {
            return Wrappers.packageManager(context).getApplicationLabel(apkPackageName).toString();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            String name = context.getApplicationInfo().name;
            return TextUtils.isEmpty(name) ? apkPackageName : name;
        }
    }

    /**
     * Codes 1, 2, 3, 9 and 18 get a bundled text with the app name filled in. Codes 5, 7, 16, 17
     * and 20 go through formatMessage with a named external resource. Any other code, such as 4 or
     * 6, gets the generic unknown-issue text.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        Resources resources = context.getResources();
        String appName = getAppName(context);
        switch (errorCode) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_text, appName);
            case 2:
                // On wearables the update text is loaded without passing the app name as an
                // argument.
                if (WearDetector.isWearable(context)) {
                    return resources.getString(R.string.common_google_play_services_wear_update_text);
                }
                return resources.getString(R.string.common_google_play_services_update_text, appName);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_text, appName);
            case 5:
                return formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
            case 7:
                return formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
            case 9:
                return resources.getString(R.string.common_google_play_services_unsupported_text, appName);
            case 16:
                return formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
            case 17:
                return formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
            case 18:
                return resources.getString(R.string.common_google_play_services_updating_text, appName);
            case 20:
                return formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
            default:
                return resources.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue, appName);
        }
    }

    /**
     * Codes 1, 2 and 3 get bundled titles. Codes 4, 6 and 18 return null without logging. Codes 5,
     * 7, 17 and 20 log and then return a title found by name, which can itself be null. Codes 8,
     * 9, 10, 11 and 16, and any code not listed, log and return null.
     */
    public static String getErrorTitle(Context context, int errorCode) {
        Resources resources = context.getResources();
        String tag = Hed77d8aa._se_v1("").intern();
        if (errorCode == 1) {
            return resources.getString(R.string.common_google_play_services_install_title);
        }
        if (errorCode != 2) {
            if (errorCode == 3) {
                return resources.getString(R.string.common_google_play_services_enable_title);
            }
            if (errorCode != 4 && errorCode != 6 && errorCode != 18) {
                if (errorCode != 5) {
                    if (errorCode != 7) {
                        if (errorCode != 9) {
                            if (errorCode != 20) {
                                switch (errorCode) {
                                    case 8:
                                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                                        return null;
                                    case 10:
                                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                                        return null;
                                    case 11:
                                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                                        return null;
                                    case 16:
                                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                                        return null;
                                    case 17:
                                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                                        return loadResourceString(context, Hed77d8aa._se_v1("").intern());
                                    default:
                                        // For codes not listed, the code value is passed along
                                        // with the tag to BlobSizeFormatter.logWithCode.
                                        BlobSizeFormatter.logWithCode(errorCode, Hed77d8aa._se_v1("").intern(), tag);
                                        return null;
                                }
                            }
                            Log.e(tag, Hed77d8aa._se_v1("").intern());
                            return loadResourceString(context, Hed77d8aa._se_v1("").intern());
                        }
                        Log.e(tag, Hed77d8aa._se_v1("").intern());
                        return null;
                    }
                    Log.e(tag, Hed77d8aa._se_v1("").intern());
                    return loadResourceString(context, Hed77d8aa._se_v1("").intern());
                }
                Log.e(tag, Hed77d8aa._se_v1("").intern());
                return loadResourceString(context, Hed77d8aa._se_v1("").intern());
            }
            // Reached only for codes 4, 6 and 18, which return null with no log entry.
            return null;
        }
        return resources.getString(R.string.common_google_play_services_update_title);
    }

    /**
     * Uses the looked-up string as a format template with one argument, using the configuration's
     * locale. getErrorMessage passes the app name as packageName. If the lookup returns null, the
     * generic unknown-issue text becomes the template instead.
     */
    public static String formatMessage(Context context, String resourceName, String packageName) {
        Resources resources = context.getResources();
        String loadResourceString = loadResourceString(context, resourceName);
        if (loadResourceString == null) {
            loadResourceString = resources.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
        }
        return String.format(resources.getConfiguration().locale, loadResourceString, packageName);
    }

    /**
     * Returns the named string from another installed package's resources. It returns null when
     * that package cannot be found, when the name has no identifier, or when the string is empty.
     * The whole lookup runs under the cache lock, so concurrent callers are serialized and the
     * locale check stays consistent with the cache update.
     */
    public static String loadResourceString(Context context, String resName) {
        SimpleArrayMap lruCache;
        String emptyPrefix = Hed77d8aa._se_v1("").intern();
        String missingPrefix = Hed77d8aa._se_v1("").intern();
        synchronized (cache) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            LocaleList locales = configuration.getLocales();
            Object obj = CommonConstants.INSTANCE;
            Locale locale = locales.get(0);
            // Only the first locale in the list is compared. Any change empties the cache so text
            // in the old language is not returned. This includes the first call, when cachedLocale
            // is still null and equals returns false.
            if (!locale.equals(cachedLocale)) {
                cache.clear();
                cachedLocale = locale;
            }
            lruCache = cache;
            // Only non-empty strings are ever stored, so null here means a cache miss.
            String cached = (String) lruCache.get(resName);
            if (cached != null) {
                return cached;
            }
            AtomicBoolean atomicBoolean = PendingInstallCheck.alreadyReported;
            PackageManager packageManager = context.getPackageManager();
            Resources resources2 = null;
            // If the package is not installed, resources2 stays null and the method returns null
            // without caching anything.
            try {
                resources2 = packageManager.getResourcesForApplication(Hed77d8aa._se_v1("").intern());
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (resources2 != null) {
                int identifier = resources2.getIdentifier(resName, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                // getIdentifier returns 0 when no resource matches. That case is logged but not
                // cached, so each later call tries the lookup again.
                if (identifier == 0) {
                    Log.w(Hed77d8aa._se_v1("").intern(), missingPrefix.concat(resName));
                } else {
                    String string = resources2.getString(identifier);
                    // Empty strings are logged and not cached, so they are looked up again on
                    // every call.
                    if (!TextUtils.isEmpty(string)) {
                        cache.put(resName, string);
                        return string;
                    }
                    Log.w(Hed77d8aa._se_v1("").intern(), emptyPrefix.concat(resName));
                }
            }
            return null;
        }
    }
}
