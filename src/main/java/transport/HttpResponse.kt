package transport

import java.net.URL

/** The upload's outcome: HTTP code, redirect target (or null) and the wait the server asked for. */
class HttpResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
