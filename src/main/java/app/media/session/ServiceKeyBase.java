/*
 * Identifies a client by package name, pid and uid, with an equality test that ignores the pid
 * when either side's pid is negative.
 */
package app.media.session;

import android.text.TextUtils;

import java.util.Objects;

public class ServiceKeyBase {

    public final String packageName;
    public final int pid;
    public final int uid;

    public ServiceKeyBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceKeyBase)) {
            return false;
        }
        ServiceKeyBase other = (ServiceKeyBase) o;
        int uid = this.uid;
        String packageName = this.packageName;
        // Example: two keys with the same package and uid but pids -1 and 42 are equal; pids 7 and
        // 42 are not.
        int pid = this.pid;
        // The pid only takes part when both sides know it
        if (pid >= 0 && other.pid >= 0) {
            return TextUtils.equals(packageName, other.packageName) && pid == other.pid && uid == other.uid;
        }
        return TextUtils.equals(packageName, other.packageName) && uid == other.uid;
    }

    @Override
    public final int hashCode() {
        // Hashes only the package name and uid, leaving out the pid, so keys that compare equal
        // despite differing pids still hash alike.
        Object[] values = new Object[2];
        Object boxedUid = this.uid;
        values[0] = this.packageName;
        values[1] = boxedUid;
        return Objects.hash(values);
    }
}
