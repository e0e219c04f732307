/*
 * Receives a SurfaceRequestInfo: a wanted size and a way to supply a surface.
 */
package w

interface SurfaceRequestHandler {
    fun onSurfaceRequested(request: SurfaceRequestInfo)
}
