package camera.usecase

/** A resolved use-case group: its values. */
class ContentValue(@JvmField val values: Set<Any>) {
    override fun toString() = "ContentValue$values"
}
