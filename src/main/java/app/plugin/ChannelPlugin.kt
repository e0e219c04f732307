package app.plugin

import apkmanager.stringen.v1.Hed77d8aa
import app.validate.ValidateHandler
import bindings.ActivityBinding
import bindings.ActivityListener
import camera.CameraHostApi
import delegates.Delegate
import embedding.ActivityRegistry
import java.util.concurrent.ConcurrentHashMap
import messaging.ExecutorTask
import plugins.FlutterPlugin
import plugins.FlutterPluginBinding

class ChannelPlugin : FlutterPlugin, ActivityListener {
    @JvmField
    var activityBinding: ActivityBinding? = null
    @JvmField
    var channel: ExecutorTask? = null

    @JvmField
    var delegate: Delegate? = null

    @JvmField
    var handler: ValidateHandler? = null

    override fun onAttachedToActivity(binding: ActivityBinding) {
        this.activityBinding = binding
        val activityDelegate = this.delegate
        if (activityDelegate != null) {
            val registry = binding as ActivityRegistry
            activityDelegate.activity = registry.activity
            registry.addListener(activityDelegate)
        }
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val cameraActivityDelegate = Delegate()
        this.delegate = cameraActivityDelegate
        val validateHandler = ValidateHandler(cameraActivityDelegate, binding.binaryMessenger, binding.applicationContext)
        this.handler = validateHandler
        val executorTask = ExecutorTask(binding.binaryMessenger, Hed77d8aa._se_v1("").intern())
        this.channel = executorTask
        executorTask.setHandler(validateHandler)
    }

    override fun onDetachedFromActivity() {
        val cameraActivityDelegate = this.delegate
        if (cameraActivityDelegate != null) {
            cameraActivityDelegate.activity = null
            if (this.activityBinding != null) {
                (this.activityBinding as ActivityRegistry).removeListener(cameraActivityDelegate)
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
            cameraChannel.setHandler(null)
        }
        this.channel = null
        val cameraHandler = this.handler
        if (cameraHandler != null) {
            val hosts = cameraHandler.hosts as ConcurrentHashMap<*, *>
            for ((key, value) in hosts) {
                cameraHandler.removeHost(value as CameraHostApi, key as String, null)
            }
            hosts.clear()
        }
        this.handler = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityBinding) {
        onDetachedFromActivity()
        onAttachedToActivity(binding)
    }
}
