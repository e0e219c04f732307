/*
 * Glide transformation that returns its input resource unchanged, shared through the single
 * INSTANCE.
 */
package app.imaging;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Adds no bytes to the cache key digest, so this transformation does not change any key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final Resource transform(
            Context context, Resource resource, int outWidth, int outHeight) {
        // Returns the same Resource object, whatever the requested width and height.
        return resource;
    }

}
