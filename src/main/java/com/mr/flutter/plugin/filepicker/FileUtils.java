package com.mr.flutter.plugin.filepicker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import app.io.IoUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

// The file picker's file helpers: name of a picked item, copy into the cache, image compression.
public final class FileUtils {
    private FileUtils() {
    }

    // The display name of a content item, else the last segment of its URI.
    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        } catch (RuntimeException e) {
            // fall back to the URI
        }
        return uri.getLastPathSegment();
    }

    // Copies the item into the cache and adds the copy's URI; a file URI is added as it is.
    public static void copyIntoCache(Context context, Uri uri, boolean loadDataToMemory, List<Uri> out) {
        if ("file".equals(uri.getScheme())) {
            out.add(uri);
            return;
        }
        String name = new File(String.valueOf(getFileName(context, uri))).getName();
        File dir = new File(new File(context.getCacheDir(), "file_picker"), UUID.randomUUID().toString());
        File file = new File(dir, name);
        dir.mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            IoUtils.copy(in, os);
        } catch (Exception e) {
            return;
        }
        out.add(Uri.fromFile(file));
    }

    // An image compressed to JPEG at the given quality (1-99) in the cache; anything else unchanged.
    public static Uri compressImage(Context context, Uri uri, int quality) {
        if (quality <= 0 || quality >= 100) {
            return uri;
        }
        String type = context.getContentResolver().getType(uri);
        if (type == null || !type.startsWith("image/")) {
            return uri;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return uri;
            }
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            return uri;
        }
    }
}
