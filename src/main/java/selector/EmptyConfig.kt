package selector

/** Default layout settings: nothing set. */
class EmptyConfig private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyConfig()
    }
}
