package firebaseapp

/** The options a Firebase app is made with. */
data class AppOptions(
    @JvmField val applicationId: String?,
    @JvmField val apiKey: String?,
    @JvmField val databaseUrl: String?,
    @JvmField val gaTrackingId: String?,
    @JvmField val gcmSenderId: String?,
    @JvmField val storageBucket: String?,
    @JvmField val projectId: String?
)
