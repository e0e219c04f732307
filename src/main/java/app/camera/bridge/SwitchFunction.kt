/*
 * Packs many small callbacks into one function type, with id choosing the behaviour on each
 * invoke. Ids 0 and 3 to 6 report a failed ResultState through Task.reportError. The remaining ids
 * type-check their argument and return a fixed value, a null test or a string built with Compat
 * helpers. OrientationRunnable uses id 3.
 */
package app.camera.bridge

import apkmanager.stringen.v1.Hed77d8aa
import unnamed.Compat

class SwitchFunction(
    val id: Int,
) : (Any?) -> Any? {

    /**
     * The task argument is discarded, so instances built either way differ only by id.
     */
    constructor(task: Task, id: Int) : this(id)

    override fun invoke(p1: Any?): Any? {
        val str = Hed77d8aa._se_v1("").intern()
        val str2 = Hed77d8aa._se_v1("").intern()
        when (id) {
            0 -> {
                val r = p1 as ResultState
                if (r.isFailure) {
                    // A failed ResultState must carry its exception, or the !! throws
                    // NullPointerException.
                    val error = r.exception!!
                    Task.reportError(Hed77d8aa._se_v1("").intern(), error)
                }
                return null
            }
            1 -> {
                // The cast throws ClassCastException for a non-null argument that is not a Result;
                // null passes.
                p1 as Result<*>?
                return Unit
            }
            2 -> {
                p1 as Result<*>?
                return Unit
            }
            3 -> {
                val r = p1 as ResultState
                if (r.isFailure) {
                    val error = r.exception!!
                    Task.reportError(Hed77d8aa._se_v1("").intern(), error)
                }
                return null
            }
            4 -> {
                val r = p1 as ResultState
                if (r.isFailure) {
                    val error = r.exception!!
                    Task.reportError(Hed77d8aa._se_v1("").intern(), error)
                }
                return null
            }
            5 -> {
                val r = p1 as ResultState
                if (r.isFailure) {
                    val error = r.exception!!
                    Task.reportError(Hed77d8aa._se_v1("").intern(), error)
                }
                return null
            }
            6 -> {
                val r = p1 as ResultState
                if (r.isFailure) {
                    val error = r.exception!!
                    Task.reportError(Hed77d8aa._se_v1("").intern(), error)
                }
                return null
            }
            7 -> {
                p1 as Result<*>?
                return Unit
            }
            8 -> {
                p1 as Result<*>?
                return null
            }
            9 -> {
                p1 as Result<*>?
                return null
            }
            10 -> {
                p1 as Result<*>?
                return null
            }
            11 -> {
                p1 as Result<*>?
                return null
            }
            // invoke(null) gives true and invoke(0) gives false.
            12 -> return p1 == null
            13 -> {
                // Only gg.p_2 instances pass through unchanged; null or any other element yields
                // null.
                val element = p1 as pf.f_2?
                return if (element is gg.p_2) element else null
            }
            14 -> {
                // The string is only type-checked; the result is always str2.
                p1 as String
                return str2
            }
            15 -> {
                p1 as Void?
                return r0.f_2.INSTANCE
            }
            16 -> {
                val cond = p1 as r7.f_2
                // One of two suffixes is picked by ascending and joined after the column and the
                // separator str.
                val order = if (cond.ascending) Hed77d8aa._se_v1("").intern() else Hed77d8aa._se_v1("").intern()
                return Compat.concat3(cond.column, str, order)
            }
            17 -> {
                val map = p1 as Map<*, *>
                // Both keys must be present with String and Boolean values, since these non-null
                // casts throw on a missing key.
                val str3 = map.get(Hed77d8aa._se_v1("").intern()) as String
                val flag = map.get(Hed77d8aa._se_v1("").intern()) as Boolean
                return Compat.concat3(
                    str3,
                    str,
                    if (flag) Hed77d8aa._se_v1("").intern() else Hed77d8aa._se_v1("").intern(),
                )
            }
            18 -> {
                p1 as String
                return str2
            }
            19 -> {
                p1 as String
                return str2
            }
            20 -> {
                p1 as String
                return str2
            }
            else -> {
                // Any id not matched above, such as 21 or -1, reaches here, and p1 must be an Int
                // or null.
                return Compat.concatNumber(p1 as Int?, Hed77d8aa._se_v1("").intern())
            }
        }
    }
}
