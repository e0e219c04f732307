package app.diskcache;

import app.cachekeys.CacheKey;
import app.device.CodecWrapper;
import java.io.File;

/** Disk cache: file for a key, writes, clearing. */
public interface FileCache {
    File getCacheDir(CacheKey key);

    void onSessionUpdate(CacheKey key, CodecWrapper writer);

    void clear();
}
