package loading

// A unit of loading work run by TaskLoader.
interface LoadTask {
    @Throws(java.io.IOException::class)
    fun load()
}
