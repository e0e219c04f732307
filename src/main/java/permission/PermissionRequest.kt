package permission

import androidx.appcompat.widget.z3

// A permission request tied to the plugin's shared state (activity, handler, pending lists).
class PermissionRequest(@JvmField val holder: z3)
