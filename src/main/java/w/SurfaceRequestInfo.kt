package w

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

// A request for a surface of the given size; the provider hands one over with a listener run when it is done with.
interface SurfaceRequestInfo {
    val resolution: Size
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Any)
}
