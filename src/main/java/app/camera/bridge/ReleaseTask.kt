package app.camera.bridge

// The registrar's sweep task, as CaptureController names it.
typealias ReleaseTask = Runnable
