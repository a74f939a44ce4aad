package com.torrevo.driver.view.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.widget.Button
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.view.ScreenTestApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class PermissionActivityTest {

    @Test
    fun asksForLocationThenCamera() {
        // The first screen shown is the location request.
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val message = activity.findViewById<TextView>(R.id.text_view_message)
        val ok = activity.findViewById<Button>(R.id.button_ok)

        assertEquals(activity.getString(R.string.permission_message_location), message.text.toString())
        ok.performClick()
        val location = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION), location.requestedPermissions)
        // The result is not delivered by itself, so the grant is recorded and the callback invoked
        // directly to move the activity on.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        assertEquals(activity.getString(R.string.permission_camera), message.text.toString())
        ok.performClick()
        val camera = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA), camera.requestedPermissions)
        shadowOf(activity.application).grantPermissions(CAMERA)
        activity.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        // With both permissions granted, the activity finishes.
        assertTrue(activity.isFinishing)
    }
}
