package firebasecore

/** The Firebase options as Dart sends and receives them. */
class AppOptionsMessage(
    @JvmField val apiKey: String?,
    @JvmField val appId: String?,
    @JvmField val messagingSenderId: String?,
    @JvmField val projectId: String?,
    @JvmField val authDomain: String?,
    @JvmField val databaseUrl: String?,
    @JvmField val storageBucket: String?,
    @JvmField val trackingId: String?
)
