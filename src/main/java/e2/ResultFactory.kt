/*
 * Builds failed Kotlin Results, returned as Any for Java callers, from a throwable or an error's
 * code, message and details.
 */
package e2

import io.flutter.plugins.webviewflutter.AndroidWebKitError

object ResultFactory {
    @JvmStatic
    fun failure(error: Throwable): Any = Result.failure<Any?>(error)

    @JvmStatic
    fun failureFromText(code: String, message: String, details: String): Any =
        Result.failure<Any?>(AndroidWebKitError(code, message, details))
}
