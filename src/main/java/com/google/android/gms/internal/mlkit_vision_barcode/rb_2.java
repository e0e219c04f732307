/*
 * Copies the data behind a content URI into a file in a new, uniquely named folder under the app
 * cache and returns the file's path. The file name is the provider's display name, or the URI's
 * last path segment when the provider gives none.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import app.io.IoUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/** The file selector's path resolver: copies a content URI's data into a fresh cache folder. */
public final class rb_2 {
    private rb_2() {}

    public static String b(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null; that case is reported as an IOException naming the
            // URI.
            if (in == null) {
                throw new IOException(String.valueOf(uri));
            }
            // A random folder per call keeps two files with the same display name from overwriting
            // each other.
            File dir = new File(context.getCacheDir(), UUID.randomUUID().toString());
            dir.mkdir();
            // deleteOnExit acts only when the VM exits normally, and it removes the folder only if
            // it is empty by then.
            dir.deleteOnExit();
            String name = null;
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
            File target = new File(dir, name == null ? uri.getLastPathSegment() : name);
            // A display name such as ../x would resolve outside the folder. Comparing canonical
            // paths, with a trailing separator, rejects it before anything is written.
            if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException(target.getCanonicalPath());
            }
            try (OutputStream out = new FileOutputStream(target)) {
                IoUtils.copy(in, out);
            }
            return target.getPath();
        }
    }
}
