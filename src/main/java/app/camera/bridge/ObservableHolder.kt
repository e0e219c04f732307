package app.camera.bridge

import androidx.lifecycle.LiveData

/** A LiveData instance handed to Dart, with its observers driven from the host. */
class ObservableHolder(@JvmField val observable: LiveData<Any?>)
