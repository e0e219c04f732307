/*
 * Connects a Flutter method channel to a ValidateHandler and keeps a Delegate in step with the
 * hosting activity. onAttachedToEngine must run first: it creates the Delegate, the handler and
 * the channel, and the activity callbacks leave the delegate alone while it is null. Attaching to
 * an activity gives the delegate that activity and registers it for permission results, and
 * detaching undoes both. A configuration change is handled as a detach followed by a reattach.
 * Detaching from the engine unhooks the channel and removes every host the handler holds.
 */
package app.plugin

import apkmanager.stringen.v1.Hed77d8aa
import app.validate.ValidateHandler
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import camera.CameraHostApi
import delegates.Delegate
import java.util.concurrent.ConcurrentHashMap
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

class ChannelPlugin : FlutterPlugin, ActivityAware {
    @JvmField
    var activityBinding: ActivityPluginBinding? = null
    @JvmField
    var channel: MethodChannel? = null

    @JvmField
    var delegate: Delegate? = null

    @JvmField
    var handler: ValidateHandler? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activityBinding = binding
        val activityDelegate = this.delegate
        if (activityDelegate != null) {
            activityDelegate.activity = binding.activity
            binding.addRequestPermissionsResultListener(activityDelegate)
        }
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val cameraActivityDelegate = Delegate()
        this.delegate = cameraActivityDelegate
        val validateHandler = ValidateHandler(cameraActivityDelegate, binding.binaryMessenger, binding.applicationContext)
        this.handler = validateHandler
        val methodChannel = MethodChannel(binding.binaryMessenger, Hed77d8aa._se_v1("").intern())
        this.channel = methodChannel
        methodChannel.setMethodCallHandler(validateHandler)
    }

    override fun onDetachedFromActivity() {
        val cameraActivityDelegate = this.delegate
        if (cameraActivityDelegate != null) {
            cameraActivityDelegate.activity = null
            // The listener can only be removed through the stored binding, so the binding is
            // cleared only after this.
            if (this.activityBinding != null) {
                (this.activityBinding as ActivityPluginBinding).removeRequestPermissionsResultListener(cameraActivityDelegate)
            }
        }
        this.activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        val cameraChannel = this.channel
        if (cameraChannel != null) {
            cameraChannel.setMethodCallHandler(null)
        }
        this.channel = null
        val cameraHandler = this.handler
        if (cameraHandler != null) {
            // Each entry is passed to removeHost as its String key and CameraHostApi value, and
            // the map is then emptied with clear.
            val hosts = cameraHandler.hosts as ConcurrentHashMap<*, *>
            for ((key, value) in hosts) {
                cameraHandler.removeHost(value as CameraHostApi, key as String, null)
            }
            hosts.clear()
        }
        this.handler = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Detaching first removes the listener from the old binding, so the delegate is never
        // registered twice.
        onDetachedFromActivity()
        onAttachedToActivity(binding)
    }
}
