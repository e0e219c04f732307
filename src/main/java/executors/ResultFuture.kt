package executors

import com.google.common.util.concurrent.AbstractFuture
import results.ResultSetter

/** A future that the task running it completes. */
class ResultFuture<T> : AbstractFuture<T>(), ResultSetter<T> {
    public override fun set(value: T): Boolean = super.set(value)
    public override fun setException(exception: Throwable): Boolean = super.setException(exception)
}
