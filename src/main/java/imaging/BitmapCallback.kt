/*
 * Receives a bitmap that may be null, together with its non-null BitmapInfo.
 */
package imaging

import android.graphics.Bitmap
import bitmaps.BitmapInfo

interface BitmapCallback {
    fun onBitmap(bmp: Bitmap?, meta: BitmapInfo)
}
