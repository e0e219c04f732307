package app.bitmappool;

import android.graphics.Bitmap;

/** Pool handing out and taking back bitmaps. */
public interface BitmapSource {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
