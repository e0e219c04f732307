/*
 * Dispatches method-channel calls by name: permission requests go to the delegate; create
 * qualifies the requested name with the package name and registers one camera host under it;
 * dispose releases and unregisters the host. Hosts live in a concurrent map keyed by qualified
 * name, so a repeated create reuses the host already there and returns the same name.
 */
package app.validate

import android.content.Context
import camera.CameraHostApi
import delegates.Delegate
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap

// The camera channel's handler: camera hosts opened and released under validated names, and the camera permission.
class ValidateHandler(
    @JvmField val delegate: Delegate,
    @JvmField val messenger: BinaryMessenger,
    @JvmField val context: Context
) : MethodChannel.MethodCallHandler {
    @JvmField
    val hosts = ConcurrentHashMap<String, CameraHostApi>()

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "requestPermission" -> delegate.requestCameraPermission(result)
            "create" -> {
                val name = try {
                    ValidName(context.packageName, call.argument<String>("name")).qualifiedName
                } catch (e: RuntimeException) {
                    // A name that ValidName rejects with a RuntimeException is reported as
                    // invalid_name, and nothing is registered.
                    result.error("invalid_name", e.message, null)
                    return
                }
                hosts.getOrPut(name) { CameraHostApi(name) }
                result.success(name)
            }
            "dispose" -> {
                val name = call.argument<String>("name")
                val host = if (name == null) null else hosts[name]
                // A missing name and a name with no host both fail as unknown_host.
                if (host == null) result.error("unknown_host", name, null) else removeHost(host, name!!, result)
            }
            else -> result.notImplemented()
        }
    }

    fun removeHost(host: CameraHostApi, name: String, result: MethodChannel.Result?) {
        host.release()
        // The two-argument remove drops the entry only while it still maps to this host, so a host
        // registered later under the same name stays.
        hosts.remove(name, host)
        result?.success(null)
    }
}
