package app.imaging;

import app.load.Transformation;

import android.content.Context;

import app.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final Resource transform(
            Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

}
