package com.bumptech.glide.load.engine;

import session.SessionHandle;

/** A decode job: built from its disk cache provider and the pool it returns to. */
public final class b_2 {
    public final SessionHandle diskCacheProvider;
    public final Object pool;

    public b_2(SessionHandle diskCacheProvider, Object pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
