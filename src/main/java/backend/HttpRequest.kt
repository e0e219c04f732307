package backend

import java.net.URL

/** A log upload request: where to post, the batched body and the optional API key. */
class HttpRequest(@JvmField val url: URL, @JvmField val body: Any?, @JvmField val apiKey: String?)
