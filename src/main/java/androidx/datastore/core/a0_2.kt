package androidx.datastore.core

/** The state of a data store's in-memory cache; [version] is its version. */
abstract class a0_2(@JvmField val version: Int)

/** Not read yet. */
class c0_2 private constructor() : a0_2(-1) {
    companion object {
        @JvmField val INSTANCE = c0_2()
    }
}

/** Read: the value and its hash. */
class c_2(@JvmField val value: Any?, @JvmField val hash: Int, version: Int) : a0_2(version)

/** The last read failed. */
class v_2(@JvmField val error: Throwable, version: Int) : a0_2(version)

/** Closed for good. */
class r_2(@JvmField val error: Throwable) : a0_2(Int.MAX_VALUE)
