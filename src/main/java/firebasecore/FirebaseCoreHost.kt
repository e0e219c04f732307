package firebasecore

import android.content.Context

/** The firebase_core plugin's host: its context and the auth domain set for each app. */
class FirebaseCoreHost(@JvmField val context: Context) {
    companion object {
        @JvmField
        val authDomains = HashMap<String, String>()
    }
}
