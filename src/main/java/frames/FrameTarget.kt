package frames

/** Something frames are delivered to. */
interface FrameTarget
