package pool;

import androidx.core.util.Pools;

import factory.PoolFactory;

/** Thread-safe pools that create an object with their factory when empty. */
public final class ObjectPools {
    private ObjectPools() {
    }

    public static Pools.Pool<Object> create(int size, PoolFactory factory) {
        return new Pools.SynchronizedPool<Object>(size) {
            @Override
            public Object acquire() {
                Object o = super.acquire();
                return o != null ? o : factory.create();
            }
        };
    }
}
