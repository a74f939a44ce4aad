package com.torrevo.driver.events.permission

import android.content.pm.PackageManager

/**
 * Reads one permission's answer from a permission request result.
 */
class PermissionChecker {

    fun isGranted(permissions: Array<String>, permission: String, grantResults: IntArray): Boolean {
        val index = permissions.indexOf(permission)
        // The bounds check keeps a short grantResults from throwing; a missing permission gives
        // index -1 and so false.
        return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }
}
