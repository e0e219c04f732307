/*
 * Adds nothing to ServiceKeyBase; it passes its arguments straight to that constructor.
 */
package app.media.session;

public final class ServiceKeyApi28 extends ServiceKeyBase {

    public ServiceKeyApi28(String key, int pid, int uid) {
        super(key, pid, uid);
    }
}
