package app.cachekeys;

/** Key of a disk-cache entry. */
public interface CacheKey {
}
