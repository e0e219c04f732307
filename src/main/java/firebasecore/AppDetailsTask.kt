/*
 * Builds the message Dart receives from a Firebase app's options and data-collection flag, then
 * completes the source with it, or with the exception if building fails. The auth domain comes
 * from the shared per-app map and is null when unset. Plugin constants are sent empty.
 */
package firebasecore

import app.tasks2.TaskCompletionSource
import com.google.firebase.FirebaseApp

/** Works out an app's details for Dart and completes the source with them. */
class AppDetailsTask(
    private val host: FirebaseCoreHost,
    private val app: FirebaseApp,
    private val source: TaskCompletionSource
) : Runnable {
    override fun run() {
        try {
            val o = app.options
            val options = AppOptionsMessage(o.apiKey, o.applicationId, o.gcmSenderId, o.projectId,
                FirebaseCoreHost.authDomains[app.name], o.databaseUrl, o.storageBucket, o.gaTrackingId)
            source.setResult(AppDetailsMessage(app.name, options, app.isDataCollectionDefaultEnabled, emptyMap()))
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
