/*
 * Bridges a Flutter method channel to Android permission and activity results. Attaching to the
 * engine builds a CallbackWrapper and installs it as the channel's handler. Attaching to an
 * activity registers a PermissionResultListener and the wrapper's three activity-result listeners
 * on the binding. The wrapper and every listener share the single pendingState object, so results
 * the listeners record reach the state the wrapper uses. The wrapper's listeners are added only if
 * the engine attachment has already run.
 */
package permission

import androidx.appcompat.widget.z3

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.engine.plugins.FlutterPlugin

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

import io.flutter.embedding.engine.plugins.activity.ActivityAware

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding


import p7.CallbackWrapper

import io.flutter.plugin.common.MethodChannel

class PermissionPlugin : FlutterPlugin, ActivityAware {

    var handler: CallbackWrapper? = null
    var binding: ActivityPluginBinding? = null

    var permissionListener: PermissionResultListener? = null

    /**
     * Created once per plugin instance and handed to each CallbackWrapper and
     * PermissionResultListener built later.
     */
    val pendingState = z3(15)

    override fun onAttachedToEngine(flutterBinding: FlutterPluginBinding) {
        val handler = CallbackWrapper(
            context = flutterBinding.applicationContext,
            messenger = flutterBinding.binaryMessenger,
            pendingState = pendingState
        )
        MethodChannel(flutterBinding.binaryMessenger, Hed77d8aa._se_v1("").intern()).setMethodCallHandler(handler)
        this.handler = handler
    }

    override fun onDetachedFromEngine(flutterBinding: FlutterPluginBinding) {
        handler = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        attachActivity(binding)
    }

    /**
     * Only clears the wrapper's activity; the binding and its listeners stay registered until
     * reattachment, where attachActivity detaches them first.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        handler?.setActivity(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        attachActivity(binding)
    }

    override fun onDetachedFromActivity() {
        if (binding != null) {
            detachActivity(binding!!)
        }
        handler?.setActivity(null)
        binding = null
    }

    fun attachActivity(b: ActivityPluginBinding) {
        // Removing the previous binding's listeners first keeps a reattach from leaving duplicates
        // registered.
        binding?.let { detachActivity(it) }
        this.binding = b
        handler?.setActivity((b as ActivityPluginBinding).activity)

        // A fresh listener is built on every attach and kept in the field so detachActivity can
        // remove that same instance later.
        this.permissionListener = PermissionResultListener(pendingState)
        (binding as ActivityPluginBinding).addRequestPermissionsResultListener(permissionListener!!)

        handler?.let {
            (binding as ActivityPluginBinding).addActivityResultListener(it.primaryListener)
            (binding as ActivityPluginBinding).addActivityResultListener(it.secondaryListener)
            (binding as ActivityPluginBinding).addActivityResultListener(it.tertiaryListener)
        }
    }

    fun detachActivity(b: ActivityPluginBinding) {
        if(permissionListener != null) {
            (b as ActivityPluginBinding).removeRequestPermissionsResultListener(permissionListener!!)
        }

        handler?.let {
            (b as ActivityPluginBinding).removeActivityResultListener(it.primaryListener)
            (b as ActivityPluginBinding).removeActivityResultListener(it.secondaryListener)
            (b as ActivityPluginBinding).removeActivityResultListener(it.tertiaryListener)
        }
    }

}
