/*
 * Handles runtime-permission results for request codes 3001 and 3002 by sorting each permission
 * into denied or granted lists held on the shared state. It then either hands everything to a
 * PendingHandler or passes the lists to the ListCallback. Other request codes skip this work and
 * reach only the clearing at the end.
 */
package permission

import android.app.Application
import android.content.pm.PackageManager

import androidx.appcompat.widget.z3

import apkmanager.stringen.v1.Hed77d8aa

import app.base.BaseHandler

import app.logging.Logger2

import callbacks.ListCallback

import v7.PendingHandler

import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener

class PermissionResultListener(val state: z3): RequestPermissionsResultListener {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val context = state.e_2 as ArrayList<String>
        val deniedPermissions: MutableList<String> = state.x as ArrayList<String>
        val grantedPermissions: MutableList<String> = state.y as ArrayList<String>
        if (requestCode == 3001 || requestCode == 3002) {
            // Pairs each permission with the grant result at the same index; e.g. [A, B] with
            // [GRANTED, DENIED] puts B in the denied list and A in the granted one, which later
            // leads to an onMerged call.
            permissions.forEachIndexed { index, s ->
                Logger2.info(Hed77d8aa._se_v1("").intern() + s)
                when (grantResults[index]) {
                    PackageManager.PERMISSION_DENIED -> {
                        deniedPermissions.add(permissions[index])
                    }
                    PackageManager.PERMISSION_GRANTED -> {
                        grantedPermissions.add(permissions[index])
                    }
                }
            }
            Logger2.debug(Hed77d8aa._se_v1("").intern())
            Logger2.debug(Hed77d8aa._se_v1("").intern() + permissions)
            Logger2.debug(Hed77d8aa._se_v1("").intern() + grantResults)
            Logger2.debug(Hed77d8aa._se_v1("").intern() + deniedPermissions)
            Logger2.debug(Hed77d8aa._se_v1("").intern() + grantedPermissions)
            // A PendingHandler takes precedence; otherwise onMerged runs when anything was denied
            // and onItems runs when nothing was.
            if((state.d as BaseHandler) is PendingHandler) {
                (state.d as BaseHandler).handlePermissionResult(state, state.c as Application, permissions, grantResults,
                    context, deniedPermissions as ArrayList<String>, grantedPermissions as ArrayList<String>, requestCode
                )
            } else if (deniedPermissions.isNotEmpty()) {
                (state.A as ListCallback).onMerged(deniedPermissions, grantedPermissions, context)
            } else {
                (state.A as ListCallback).onItems(context)
            }
        }

        // The denied list and the context list are emptied after every call, whatever the request
        // code, so the next result starts with them empty.
        if (deniedPermissions.isNotEmpty()) {
            deniedPermissions.clear()
        }
        if (context.isNotEmpty()) {
            context.clear()
        }
        // Reports the result as not handled by this listener.
        return false
    }

}
