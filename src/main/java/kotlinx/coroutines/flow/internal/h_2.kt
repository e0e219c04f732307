package kotlinx.coroutines.flow.internal

/** The marker a state flow holds in place of null. */
object h_2 {
    @JvmField val NULL: Any = Any()
}
