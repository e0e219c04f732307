package loading

// What to do after a load error: type 0/1 retry after retryDelayMs; 2 give up; 3 give up fatally.
class RetryAction(@JvmField val type: Int, @JvmField val retryDelayMs: Long, @JvmField val resetErrorCount: Boolean) {
    fun isRetry(): Boolean = type == 0 || type == 1
}
