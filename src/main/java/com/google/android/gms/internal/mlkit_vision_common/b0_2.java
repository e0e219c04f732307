package com.google.android.gms.internal.mlkit_vision_common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.media3.datasource.BitmapUtil;

import java.io.IOException;

// Decodes an encoded image, halving its size until it is no wider than maxWidth (0 or less: no limit).
public final class b0_2 {
    private b0_2() {
    }

    public static Bitmap decode(byte[] data, int maxWidth) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxWidth > 0 && bounds.outWidth / options.inSampleSize > maxWidth) {
            options.inSampleSize *= 2;
        }
        return BitmapUtil.decode(data, data.length, options);
    }
}
