/*
 * Holds a Registrar, which in turn holds a CameraApi.
 */
package app.webview

import app.camera.bridge.CameraApi

class CameraHolder(@JvmField val camera: Registrar) {
    class Registrar(@JvmField val api: CameraApi)
}
