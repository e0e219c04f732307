/*
 * Singleton holding a single Unit field that Java reads statically.
 */
package app.webview

object HostState {
    @JvmField
    val flag = Unit
}
