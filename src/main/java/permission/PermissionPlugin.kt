package permission

import androidx.appcompat.widget.z3

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.engine.plugins.FlutterPlugin

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

import io.flutter.embedding.engine.plugins.activity.ActivityAware

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding as c_2

import p7.CallbackWrapper

import io.flutter.plugin.common.MethodChannel as q_2

class PermissionPlugin : FlutterPlugin, ActivityAware {

    var handler: CallbackWrapper? = null
    var binding: ActivityPluginBinding? = null

    var permissionListener: PermissionResultListener? = null

    val pendingState = z3(15)

    override fun onAttachedToEngine(flutterBinding: FlutterPluginBinding) {
        val handler = CallbackWrapper(
            context = flutterBinding.applicationContext,
            messenger = flutterBinding.binaryMessenger,
            pendingState = pendingState
        )
        q_2(flutterBinding.binaryMessenger, Hed77d8aa._se_v1("").intern()).setMethodCallHandler(handler)
        this.handler = handler
    }

    override fun onDetachedFromEngine(flutterBinding: FlutterPluginBinding) {
        handler = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        attachActivity(binding)
    }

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
        binding?.let { detachActivity(it) }
        this.binding = b
        handler?.setActivity((b as c_2).activity)

        this.permissionListener = PermissionResultListener(pendingState)
        (binding as c_2).addRequestPermissionsResultListener(permissionListener!!)

        handler?.let {
            (binding as c_2).addActivityResultListener(it.primaryListener)
            (binding as c_2).addActivityResultListener(it.secondaryListener)
            (binding as c_2).addActivityResultListener(it.tertiaryListener)
        }
    }

    fun detachActivity(b: ActivityPluginBinding) {
        if(permissionListener != null) {
            (b as c_2).removeRequestPermissionsResultListener(permissionListener!!)
        }

        handler?.let {
            (b as c_2).removeActivityResultListener(it.primaryListener)
            (b as c_2).removeActivityResultListener(it.secondaryListener)
            (b as c_2).removeActivityResultListener(it.tertiaryListener)
        }
    }

}
