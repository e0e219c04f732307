/*
 * WebChromeClient that keeps a CameraHolder and five boolean flags, all starting false.
 */
package app.webview

import android.webkit.WebChromeClient

class ResultSink(val holder: CameraHolder) : WebChromeClient() {
    var flag1 = false
    var flag2 = false
    var flag3 = false
    var flag4 = false
    var flag5 = false
}
