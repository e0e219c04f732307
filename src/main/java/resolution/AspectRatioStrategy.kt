package resolution

/** The preferred aspect ratio and what to do when no size has it. */
class AspectRatioStrategy(@JvmField val preferredAspectRatio: Int, @JvmField val fallbackRule: Int) {
    companion object {
        @JvmField
        val DEFAULT = AspectRatioStrategy(0, 0)
    }
}
