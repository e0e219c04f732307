package firebaseapp

import android.content.Context

/** A Firebase app: its name and options; one per name. */
class AppHandle private constructor(@JvmField val context: Context, @JvmField val name: String, @JvmField val options: AppOptions) {
    @JvmField var automaticDataCollectionEnabled = true

    companion object {
        private val apps = LinkedHashMap<String, AppHandle>()

        @JvmStatic
        fun initialize(context: Context, name: String, options: AppOptions): AppHandle = synchronized(apps) {
            check(!apps.containsKey(name)) { "FirebaseApp name $name already exists!" }
            AppHandle(context.applicationContext ?: context, name, options).also { apps[name] = it }
        }
    }
}
