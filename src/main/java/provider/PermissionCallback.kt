package provider

import inject.Deferred

/** A set of values from deferreds: queued until resolved, then added as they come. */
class PermissionCallback {
    @JvmField var resolved: MutableSet<Any?>? = null
    @JvmField val queued = ArrayList<Deferred<*>>()

}
