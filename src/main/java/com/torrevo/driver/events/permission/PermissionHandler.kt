/*
 * Checks and requests the fine location and camera runtime permissions for an activity, and reads
 * the grant results passed back. Each request carries its own request code, and the matching
 * on...Result method checks the permission and grant arrays. A granted location permission also
 * makes the location repository refresh its state.
 */
package com.torrevo.driver.events.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.repository.location.LocationRepository

class PermissionHandler(private val locationModel: LocationRepository) : Broadcaster<Void>() {

    private fun hasPermission(activity: Activity, permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so the runtime check is skipped
        // and counts as granted.
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @TargetApi(23)
    fun requestLocationPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
    }

    fun needsPermissions(activity: Activity): Boolean {
        // True when either location or camera is missing, so both must be granted for this to
        // return false.
        return !hasPermission(activity, ACCESS_FINE_LOCATION) || !hasPermission(activity, CAMERA)
    }

    @TargetApi(23)
    fun requestCameraPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(CAMERA), REQUEST_CODE_CAMERA)
    }

    fun onLocationPermissionResult(permissions: Array<String>, grantResults: IntArray): Boolean {
        val hasPermission =
            PermissionChecker().isGranted(permissions, ACCESS_FINE_LOCATION, grantResults)
        if (hasPermission) {
            locationModel.refreshState()
        }
        return hasPermission
    }

    fun onCameraPermissionResult(permissions: Array<String>, grantResults: IntArray): Boolean {
        val hasPermission = PermissionChecker().isGranted(permissions, CAMERA, grantResults)
        return hasPermission
    }

    companion object {
        /**
         * The activity gets this code back in its permission result callback, which tells location
         * results apart from camera ones.
         */
        private const val REQUEST_CODE_LOCATION = 1001
        private const val REQUEST_CODE_CAMERA = 1002
    }
}
