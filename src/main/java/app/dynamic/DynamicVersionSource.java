/*
 * Contract for reporting a module's remote and local version numbers as ints.
 */
package app.dynamic;

import android.content.Context;

public interface DynamicVersionSource {
    int getRemoteVersion(Context context, String moduleId);

    int getLocalVersion(
            Context context, String moduleId, boolean warnOnException);
}
