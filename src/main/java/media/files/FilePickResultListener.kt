/*
 * Receives the outcome of the picker launched by FileSaverPlugin and completes the plugin's stored
 * pendingResult with it. A successful result is turned into a list of URI strings, taken from the
 * ClipData items when present and otherwise from the intent's single data URI. Any other result
 * code becomes an error. The listener claims only its own request code, so results for other
 * launches pass through to other listeners.
 */
package media.files

import android.app.Activity
import android.content.Intent
import android.util.Log

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.plugin.common.PluginRegistry

class FilePickResultListener(
    private val plugin: FileSaverPlugin
) : PluginRegistry.ActivityResultListener {
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?):
            Boolean {
        val tag = Hed77d8aa._se_v1("").intern();
        Log.d(tag, Hed77d8aa._se_v1("").intern() + requestCode + Hed77d8aa._se_v1("").intern() + resultCode);
        // REQ_CODE equals the literal 1001 that FileSaverPlugin passes to startActivityForResult;
        // returning false below leaves other codes to other listeners.
        if (requestCode == REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(tag, Hed77d8aa._se_v1("").intern());
                val uris = ArrayList<String>();
                val clipData = intent?.getClipData();
                // A single pick arrives as getData, while several picks arrive as ClipData items.
                if (clipData == null) {
                    Log.d(tag, Hed77d8aa._se_v1("").intern());
                    val uri = intent?.getData()?.toString();
                    // With no data URI the list stays empty, and success is still sent with an
                    // empty list.
                    if (uri != null) {
                        Log.d(tag, Hed77d8aa._se_v1("").intern() + uri);
                        uris.add(uri);
                    }
                } else {
                    Log.d(tag, Hed77d8aa._se_v1("").intern());
                    var i = 0;
                    val itemCount = clipData.itemCount;
                    while (i < itemCount) {
                        // A missing item is recorded as the text "null"
                        val uri = clipData.getItemAt(i)?.uri.toString();
                        Log.d(tag, Hed77d8aa._se_v1("").intern() + i + Hed77d8aa._se_v1("").intern() + uri);
                        uris.add(uri);
                        i++;
                    }
                }
                Log.d(tag, Hed77d8aa._se_v1("").intern() + uris);
                // When nothing is pending, pendingResult is null and the URIs are dropped.
                plugin.pendingResult?.success(uris);
            } else {
                Log.d(tag, Hed77d8aa._se_v1("").intern());
                // Cancellation and every non-OK code end up here.
                plugin.pendingResult?.error(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), null);
            }
            return true;
        }
        return false;
    }

    private companion object {
        private val REQ_CODE = 1001;
    }
}
