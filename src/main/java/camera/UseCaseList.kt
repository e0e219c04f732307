package camera

/** The use cases of one bind or unbind call. */
class UseCaseList(@JvmField val useCases: List<*>)
