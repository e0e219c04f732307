/*
 * Singleton whose only member is a Unit field exposed to Java.
 */
package app.webview

object ApiState {
    @JvmField
    val flag = Unit
}
