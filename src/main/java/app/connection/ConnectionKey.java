/*
 * Identifies a service binding by action, package name and provider flag, and builds the Intent
 * used to bind. The package name is always taken from a fixed string, not from the caller. When
 * useProvider is set, a content provider is asked for the Intent first. An Intent for the action
 * limited to that package is the fallback. equals and hashCode compare the same three fields, so
 * the key can index the connectionStates map.
 */
package app.connection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import java.util.Arrays;

public final class ConnectionKey {
    /**
     * Built once per class load from fixed strings; toIntent passes it to ContentResolver.call.
     */
    public static final Uri CONTENT_URI = new Uri.Builder().scheme(StringDecoder._se_v1("").intern()).authority(StringDecoder._se_v1("").intern()).build();
    public final String action;
    public final String packageName;
    public final boolean useProvider;

    public ConnectionKey(String action2, boolean useProvider2) {
        Preconditions.checkNotEmpty(action2);
        this.action = action2;
        String packageName2 = StringDecoder._se_v1("").intern();
        Preconditions.checkNotEmpty(packageName2);
        this.packageName = packageName2;
        this.useProvider = useProvider2;
    }

    public final Intent toIntent(Context context) {
        Intent intent = null;
        String tag = StringDecoder._se_v1("").intern();
        if (this.action != null) {
            if (this.useProvider) {
                // Ask the provider for the intent to bind with
                Bundle extras = new Bundle();
                extras.putString(StringDecoder._se_v1("").intern(), this.action);
                Bundle result = null;
                try {
                    // An IllegalArgumentException from the provider call is logged and leaves
                    // result null, so the fallback below is used.
                    result = context.getContentResolver().call(CONTENT_URI, StringDecoder._se_v1("").intern(), null, extras);
                } catch (IllegalArgumentException e) {
                    Log.w(tag, StringDecoder._se_v1("").intern().concat(e.toString()));
                }
                intent = result == null ? null : (Intent) result.getParcelable(StringDecoder._se_v1("").intern());
                if (intent == null) {
                    Log.w(tag, StringDecoder._se_v1("").intern().concat(String.valueOf(this.action)));
                }
            }
            // Reached when useProvider is false or the provider returned no Intent; setPackage
            // keeps resolution inside packageName.
            if (intent == null) {
                intent = new Intent(this.action).setPackage(this.packageName);
            }
            return intent;
        }
        // Reached only when action is null; the Intent has no action and a null component.
        return new Intent().setComponent(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey that = (ConnectionKey) o;
        return Preconditions.objectsEqual(this.action, that.action) && Preconditions.objectsEqual(this.packageName, that.packageName) && Preconditions.objectsEqual(null, null) && this.useProvider == that.useProvider;
    }

    @Override
    public final int hashCode() {
        // The null and 4225 entries are the same for every key, so the hash depends only on
        // action, packageName and useProvider, the fields equals compares.
        return Arrays.hashCode(new Object[]{this.action, this.packageName, null, 4225, Boolean.valueOf(this.useProvider)});
    }

    @Override
    public final String toString() {
        // A null action has no text form; this path throws instead of returning.
        if (this.action == null) {
            Preconditions.checkNotNull(null);
            throw null;
        }
        return this.action;
    }
}
