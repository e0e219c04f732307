/*
 * Wraps an InstanceProvider so that its get() runs at most once; later calls return the stored
 * result. UNSET marks the empty state, so a null result is cached too.
 */
package caching;

import inject.InstanceProvider;
import source.ValueSource;

// A provider that asks its delegate once and keeps the instance.
public final class CachingSource implements ValueSource {
    private static final Object UNSET = new Object();
    private InstanceProvider delegate;
    private volatile Object instance = UNSET;

    private CachingSource(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static ValueSource of(InstanceProvider delegate) {
        return delegate instanceof CachingSource ? (CachingSource) delegate : new CachingSource(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        // Double-checked locking: the volatile read skips the lock once a value is set, and the
        // second read stops two threads both calling the delegate.
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
