package app.frame

import app.capture.CaptureRecorder
import app.surface.SurfaceSlot

/** A capture recorder of preview frames. */
class FrameRecorder(holder: SurfaceSlot) : CaptureRecorder(holder)
