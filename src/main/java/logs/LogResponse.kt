/*
 * Reads an upload response's JSON object, skipping other fields until it finds
 * nextRequestWaitMillis, and returns that wait. Parsing fails with IOException if the field never
 * appears.
 */
package logs

import android.util.JsonReader
import android.util.JsonToken
import java.io.Reader

/** The server's answer to an upload: how long to wait before the next one. */
class LogResponse(@JvmField val nextRequestWaitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogResponse {
            JsonReader(reader).use { json ->
                json.beginObject()
                while (json.hasNext()) {
                    if (json.nextName() == "nextRequestWaitMillis") {
                        // Accepts the value either as a JSON number or as a string. A non-numeric
                        // string throws NumberFormatException.
                        val wait = if (json.peek() == JsonToken.STRING) json.nextString().toLong() else json.nextLong()
                        // Returns at the first match, and use closes the reader with the rest of
                        // the object left unread.
                        return LogResponse(wait)
                    }
                    json.skipValue()
                }
            }
            // Reached only when the object ends without the name.
            throw java.io.IOException("Response is missing nextRequestWaitMillis")
        }
    }
}
