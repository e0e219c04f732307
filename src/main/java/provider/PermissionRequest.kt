package provider

import inject.Deferred

/** A deferred value whose delegate is set once; until then it keeps its pending handler. */
class PermissionRequest(@JvmField var pending: Any?) {
    @JvmField var delegate: Deferred<*>? = UNSET

    companion object {
        @JvmField val UNSET: Deferred<*> = Deferred { null }
    }
}
