package app.camerax.handler

import android.os.IBinder
import android.os.RemoteException

/** Reads an id from a bound vendor service. */
interface BinderQuery {
    @Throws(RemoteException::class)
    fun queryId(binder: IBinder): String?
}
