/*
 * Maps a media request bitmask to the Android permissions it needs and reports their state. Below
 * API 33 every type maps to READ_EXTERNAL_STORAGE alone. getPermissionResult turns a check of
 * those permissions into Authorized or Denied. The remaining overrides do nothing, return true or
 * throw.
 */
package p7

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.widget.z3
import app.base.BaseHandler
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import permission.PermissionRequest

// photo_manager's permission delegate: which media permissions a request type (1 images, 2 video, 4 audio) needs, and their state.
class PermissionDelegate : BaseHandler(0) {
    fun permissionsFor(requestType: Int): Array<String> {
        if (Build.VERSION.SDK_INT < 33) return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = ArrayList<String>()
        // Each bit is tested on its own, so 5 yields READ_MEDIA_IMAGES and READ_MEDIA_AUDIO, and 0
        // yields an empty array.
        if (requestType and 1 != 0) list.add(Manifest.permission.READ_MEDIA_IMAGES)
        if (requestType and 2 != 0) list.add(Manifest.permission.READ_MEDIA_VIDEO)
        if (requestType and 4 != 0) list.add(Manifest.permission.READ_MEDIA_AUDIO)
        return list.toTypedArray()
    }

    override fun getPermissionResult(context: Application, requestedAt: Int): PermissionResult =
        if (checkPermissions(context, *permissionsFor(requestedAt))) PermissionResult.Authorized else PermissionResult.Denied

    override fun isSupported(context: Context): Boolean = true

    override fun createValue(key: Any): Any = throw UnsupportedOperationException()

    override fun onPermissionsChanged(binding: z3, activity: Context, requestCode: Int, granted: Boolean) {}

    override fun onStateChanged(state: Int, followerState: Long, followerBound: Boolean) {}

    override fun onValueChanged(request: PermissionRequest, old: Int?, current: Int?) {}
}
