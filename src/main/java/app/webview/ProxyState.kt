/*
 * Singleton whose only field, flag, is Unit, exposed as a static field.
 */
package app.webview

object ProxyState {
    @JvmField
    val flag = Unit
}
