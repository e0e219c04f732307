/*
 * Holds MediaStore lookup data computed once, on first use of the object: two string lists that
 * grow by API level, two column arrays and a content URI for the files table. The lists are
 * mutable ArrayLists exposed as fields, so a change made by any caller is seen by every other
 * user.
 */
package app.media2

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import apkmanager.stringen.v1.Hed77d8aa

object MediaStoreHelper {
    @JvmField
    val isAndroidQ: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    @JvmField
    val storagePaths: ArrayList<String> = arrayListOf(
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern()
    ).apply {
        val androidQEntry = Hed77d8aa._se_v1("").intern()
        val androidREntry = Hed77d8aa._se_v1("").intern()
        // isAndroidQ is declared above, so it is already set when this initializer runs; the
        // extras follow the thirteen fixed entries, giving 13 entries below Q, 14 on Q and 15 on R
        // or later.
        if (MediaStoreHelper.isAndroidQ) {
            add(androidQEntry)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            add(androidREntry)
        }
    }
    @JvmField
    val storagePathsAlt: ArrayList<String> = arrayListOf(
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern()
    ).apply {
        val androidQEntry = Hed77d8aa._se_v1("").intern()
        val androidREntry = Hed77d8aa._se_v1("").intern()
        // Uses the same API gating as the first list, but checks SDK_INT directly instead of
        // reading isAndroidQ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(androidQEntry)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            add(androidREntry)
        }
    }
    @JvmField
    val queryColumns: Array<String> = arrayOf(
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern()
    )
    @JvmField
    val projectionColumns: Array<String> = arrayOf(
        Hed77d8aa._se_v1("").intern(),
        Hed77d8aa._se_v1("").intern()
    )

    /**
     * Builds the files-table URI for a fixed volume name on every call; the result is not cached.
     */
    @JvmStatic fun getFilesContentUri(): Uri = MediaStore.Files
        .getContentUri(Hed77d8aa._se_v1("").intern())
}
