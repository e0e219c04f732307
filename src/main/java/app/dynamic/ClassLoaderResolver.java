/*
 * Finds a class loader through a helper thread kept in a named thread group under the main looper
 * thread's group, and caches it in a static field. On the first call it searches the main group's
 * child groups for one whose name matches a decoded string, and creates that group if none
 * matches. It then searches the group for a thread with another decoded name, and creates and
 * starts a NamedThread if there is none. The loader is read from that thread's context class
 * loader. A SecurityException at either stage is logged and leaves the cache null, so the next
 * call tries again.
 */
package app.dynamic;

import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import app.concurrent.NamedThread;

/**
 * A class to abstract how the {@link ClassLoader} is retrieved.
 */
public abstract class ClassLoaderResolver {

    /**
     * Stays null until a non-null loader is read, and every call repeats the lookup while it is
     * null.
     */
    public static ClassLoader cachedClassLoader;
    /**
     * Thread whose context class loader supplies the cached value; once it is set, the group and
     * thread search is skipped on later calls.
     */
    public static Thread workerThread;

    /**
     * The class-level lock lets only one caller at a time run the search and write both static
     * fields.
     */
    public static synchronized ClassLoader getCachedClassLoader() {
        if (cachedClassLoader == null) {
            if (workerThread == null) {
                android.os.Looper looper = android.os.Looper.getMainLooper();
                ThreadGroup threadGroup = looper.getThread().getThreadGroup();
                if (threadGroup != null) {
                    ThreadGroup group = null;
                    Thread[] threads = null;
                    // Also holds Void.class, an object any code in the process can synchronize on,
                    // around enumerating and creating the group and thread.
                    synchronized (Void.class) {
                        try {
                            int count = threadGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[count];
                            threadGroup.enumerate(groups);
                            for (int i = 0; i < count; i++) {
                                if (StringDecoder._se_v1("").intern()
                                        .equals(groups[i].getName())) {
                                    group = groups[i];
                                    break;
                                }
                            }
                            // With no matching group, a new one is made as a child of the main
                            // thread's group, so a later search finds it by name.
                            if (group == null) {
                                group =
                                        new ThreadGroup(
                                                threadGroup,
                                                StringDecoder._se_v1("").intern());
                            }
                            count = group.activeCount();
                            threads = new Thread[count];
                            group.enumerate(threads);
                            // Only threads still active in the group are copied into the array,
                            // which is sized from the current active count.
                            for (int i = 0; i < count; i++) {
                                if (StringDecoder._se_v1("").intern().equals(threads[i].getName())) {
                                    workerThread = threads[i];
                                    break;
                                }
                            }
                            // With no thread of that name, a new one is created in the group, and
                            // its context class loader is cleared before it starts.
                            if (workerThread == null) {
                                workerThread = new NamedThread(group,
                                        StringDecoder._se_v1("").intern());
                                workerThread.setContextClassLoader(null);
                                workerThread.start();
                            }
                        } catch (SecurityException e) {
                            Log.w(
                                    StringDecoder._se_v1("").intern(),
                                    StringDecoder._se_v1("").intern() + e.getMessage());
                        }
                    }
                }
            }
            if (workerThread != null) {
                // The read is done while holding the thread object's monitor, so it cannot
                // interleave with other code that synchronizes on that thread.
                synchronized (workerThread) {
                    try {
                        cachedClassLoader = workerThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w(
                                StringDecoder._se_v1("").intern(),
                                StringDecoder._se_v1("").intern() + e.getMessage());
                    }
                }
            }
        }
        // Null when either stage failed, when no thread was found, or when the thread's context
        // class loader is null.
        return cachedClassLoader;
    }
}
