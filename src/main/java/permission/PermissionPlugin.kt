package permission

import androidx.appcompat.widget.z3

import apkmanager.stringen.v1.Hed77d8aa

import te.FlutterPlugin

import te.FlutterPluginBinding

import ue.ActivityAware

import ue.ActivityPluginBinding

import pe.c_2

import p7.CallbackWrapper

import xe.q_2

class PermissionPlugin : FlutterPlugin, ActivityAware {

    var handler: CallbackWrapper? = null
    var binding: ActivityPluginBinding? = null

    var permissionListener: PermissionResultListener? = null

    val pendingState = z3(15)

    override fun onAttachedToEngine(flutterBinding: FlutterPluginBinding) {
        val handler = CallbackWrapper(
            context = flutterBinding.a,
            messenger = flutterBinding.c,
            pendingState = pendingState
        )
        q_2(flutterBinding.c, Hed77d8aa._se_v1("").intern()).b(handler)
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
        handler?.setActivity((b as c_2).a)

        this.permissionListener = PermissionResultListener(pendingState)
        (binding as c_2).b(permissionListener!!)

        handler?.let {
            (binding as c_2).a(it.primaryListener)
            (binding as c_2).a(it.secondaryListener)
            (binding as c_2).a(it.tertiaryListener)
        }
    }

    fun detachActivity(b: ActivityPluginBinding) {
        if(permissionListener != null) {
            (b as c_2).d(permissionListener!!)
        }

        handler?.let {
            (b as c_2).c(it.primaryListener)
            (b as c_2).c(it.secondaryListener)
            (b as c_2).c(it.tertiaryListener)
        }
    }

}
