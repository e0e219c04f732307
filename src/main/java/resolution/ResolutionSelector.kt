package resolution

/** How a use case picks its output size: aspect ratio, resolution strategy and size filter. */
class ResolutionSelector(
    @JvmField val aspectRatioStrategy: AspectRatioStrategy,
    @JvmField val resolutionStrategy: ResolutionStrategy?,
    @JvmField val resolutionFilter: Any?,
)
