/*
 * Turns a picker result Intent into a reply on FilePickerDelegate, accepting three shapes of
 * result: a ClipData with several items, a single data Uri, or an extras bundle holding a list of
 * Uris. Items go through FileUtils.compressImage and FileUtils.copyIntoCache, which are given the
 * shared pathList that is then passed to finishWithSuccess. When type marks a directory pick, the
 * single Uri is instead turned into a filesystem path string built from its document-tree id. Each
 * branch ends in exactly one finishWithSuccess or finishWithError call.
 */
package com.mr.flutter.plugin.filepicker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.DocumentsContract
import androidx.activity.p_2
import apkmanager.stringen.v1.Hed77d8aa
import java.io.File

/**
 * compressionQuality reaches compressImage only for ClipData items and the single data Uri, not
 * for Uris taken from extras, and loadDataToMemory is passed only to copyIntoCache.
 */
internal  fun processFiles (
data:Intent?, thisProcessFiles: FilePickerDelegate, activity: Activity, compressionQuality:Int, loadDataToMemory:Boolean, type:String) {
    // These two strings form the error reply used both for a null Intent and for an Intent that
    // carries none of the three result shapes.
    val string = Hed77d8aa._se_v1("").intern()
    val string1 = Hed77d8aa._se_v1("").intern()
    if (data == null) {
        thisProcessFiles.finishWithError(string1, string)
        return
    }
    val pathList = ArrayList<Uri>()
    // ClipData takes priority over data and extras. An item with a null uri fails the !! check
    // with a NullPointerException.
    if (data.clipData != null) {
        val mClipData: ClipData? =   data.clipData
        val count: Int = mClipData!!.itemCount
        var currentItem = 0
        while (currentItem < count) {
            val currentItemUri: Uri? = mClipData.getItemAt(currentItem).uri
            val destinationUri = FileUtils
                .compressImage(
                    activity,
                    currentItemUri!!,
                    compressionQuality
                )
            FileUtils.copyIntoCache(
                activity,
                destinationUri,
                loadDataToMemory,
                pathList
            )
            currentItem++
        }
        // Success is reported even when pathList stayed empty, whereas the single-Uri branch below
        // reports an error in that case.
        thisProcessFiles.finishWithSuccess(pathList)
    } else if (data.data != null) {
        val uri = FileUtils.compressImage(
            activity,
            data.data!!,
            compressionQuality
        )
        // Compression runs before the directory check, so a directory pick also passes through
        // compressImage.
        val isDirectoryPicker = type == Hed77d8aa._se_v1("").intern()
        val tag = Hed77d8aa._se_v1("").intern()

        if (isDirectoryPicker) {
            // Builds a document Uri from the tree Uri's tree document id, so that the id can be
            // read back with getDocumentId or getTreeDocumentId.
            val docUri = DocumentsContract.buildDocumentUriUsingTree(
                uri,
                DocumentsContract.getTreeDocumentId(uri)
            )
            var resultPath: String? = null
            val context: Activity = activity
            val sdkInt = Build.VERSION.SDK_INT
            val separator = Hed77d8aa._se_v1("").intern()
            val colon = Hed77d8aa._se_v1("").intern()

            // Below Android 11 (R), and only for one particular authority, the path starts from
            // the public Downloads directory.
            if (sdkInt < Build.VERSION_CODES.R &&
                docUri.authority == Hed77d8aa._se_v1("").intern()
            ) {
                val docId = DocumentsContract.getDocumentId(docUri)
                resultPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).path

                // A doc id equal to the compared value keeps the plain Downloads path. An id
                // matching the pattern appends the file name, one with the prefix takes its second
                // part, and any other id leaves resultPath null, which leads to an error reply.
                if (docId != Hed77d8aa._se_v1("").intern()) {
                    if (docId.matches(Hed77d8aa._se_v1("").intern().toRegex())) {
                        resultPath = resultPath + separator + FileUtils.getFileName(context, docUri)
                    } else if (docId.startsWith(Hed77d8aa._se_v1("").intern())) {
                        val folders = docId.split(colon.toRegex())
                        var lastNonEmptyIndex = -1
                        val folders1 = folders

                        // Trailing empty parts are dropped
                        for (i in folders1.indices.reversed()) {
                            if (folders1[i].isNotEmpty()) {
                                lastNonEmptyIndex = i
                                break
                            }
                        }

                        val cleanedFolders = if (lastNonEmptyIndex != -1)
                            folders.subList(0, lastNonEmptyIndex + 1)
                        else
                            emptyList<String>()


                        // Index 1 needs at least two parts after the trailing empty parts are
                        // dropped. For example, a split of [x, y, ""] trims to [x, y] and yields
                        // y, while an id with no separator throws IndexOutOfBoundsException.
                        resultPath = cleanedFolders[1]
                    } else {
                        resultPath = null
                    }
                }
            } else {
                val docId2 = DocumentsContract.getTreeDocumentId(docUri)
                val treePath = docId2.split(colon)

                // With two or more parts, the first part picks the base: a case-insensitive match
                // on one value uses the external storage root, and anything else uses a fixed
                // prefix plus that part. The second part is then appended after the separator.
                // With a single part, it is appended to the external storage root.
                if (treePath.size > 1) {
                    val folder1 = treePath[0]
                    val folder2 = treePath[1]
                    val basePath =
                        if (Hed77d8aa._se_v1("").intern()
                                .equals(folder1, ignoreCase = true)
                        ) {
                            Environment.getExternalStorageDirectory().toString()
                        } else Hed77d8aa._se_v1("").intern() + folder1

                    resultPath = basePath + separator + folder2
                } else {
                    val topPath =
                        Environment.getExternalStorageDirectory().toString()
                    val firstFolder = treePath.first()
                    resultPath = topPath + separator + firstFolder

                }

                // Removing a trailing File.separator lets the ends-with check below compare
                // without a stray slash.
                if (resultPath.endsWith(File.separator))
                    resultPath = resultPath.dropLast(1)

                // Takes the second part again, dropping trailing empty parts. With fewer than two
                // parts, childPath becomes File.separator, the trim then empties it, and nothing
                // is appended.
                val childPath2 = DocumentsContract.getTreeDocumentId(docUri).split(colon.toRegex())
                    .dropLastWhile { it.isEmpty() }

                var childPath =
                    if (childPath2.size >= 2)
                        childPath2[1]
                    else
                        File.separator

                if (childPath.endsWith(File.separator))
                    childPath = childPath.dropLast(1)

                // The child part is added only when resultPath does not already end with it. For
                // example, a path ending in Music/Pop with child Music/Pop stays as it is, while
                // child /Pop is appended without an extra separator.
                if (childPath.length > 0 && !resultPath.endsWith(childPath)) {
                    if (childPath.startsWith(File.separator))
                        resultPath += childPath
                    else
                        resultPath += File.separator + childPath
                }
            }

            // Only the Downloads branch can leave resultPath null. The return stops the directory
            // case from falling through to the cache copy below.
            if (resultPath != null) {
                thisProcessFiles.finishWithSuccess(resultPath)
            } else {
                thisProcessFiles.finishWithError(
                    tag,
                    Hed77d8aa._se_v1("").intern()
                )
            }
            return
        }

        // For a single non-directory Uri, an empty pathList after copying is reported as an error
        // carrying the tag.
        FileUtils.copyIntoCache(
            activity,
            uri,
            loadDataToMemory,
            pathList
        )

        if (pathList.isNotEmpty())
            thisProcessFiles.finishWithSuccess(pathList)
        else
            thisProcessFiles.finishWithError(
                tag,
                Hed77d8aa._se_v1("").intern()
            )
    } else {
        // Without ClipData or data, the Uris are looked up in extras under one key. From API 33
        // the list is read through p_2.o(extras), and below that through getParcelableArrayList.
        val extras = data.extras
        if (extras != null &&
            extras.containsKey(Hed77d8aa._se_v1("").intern())
        ) {
            val uris: MutableList<*>? =
                if (Build.VERSION.SDK_INT >= 33) {
                    p_2.o(extras)
                } else {
                    extras.getParcelableArrayList<Parcelable>(Hed77d8aa._se_v1("").intern())

                }
            if (uris != null) {

                // Entries that are not Uri are skipped. A null list still reports success, with an
                // empty pathList.
                val list: MutableList<Uri> = ArrayList<Uri>()
                for (item in uris)
                    if (item is Uri)
                        list.add(item)
                val iterator: Iterator<Uri> = list.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    FileUtils.copyIntoCache(activity, element,
                        loadDataToMemory, pathList
                    )
                }
            }
            thisProcessFiles.finishWithSuccess(pathList)
        } else {
            thisProcessFiles.finishWithError(string1, string)
        }
    }
}
