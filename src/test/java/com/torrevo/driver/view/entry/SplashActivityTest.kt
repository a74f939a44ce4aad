package com.torrevo.driver.view.entry

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torrevo.driver.view.ScreenTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * instrumentedPackages lets Robolectric apply the shadow to GoogleApiAvailability. That class
 * comes from the Play services library, which is not instrumented by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = ScreenTestApp::class,
    shadows = [SplashActivityTest.DevicePlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"]
)
class SplashActivityTest {

    /**
     * The host has no Play services; this answers as a device that has them.
     */
    @Implements(GoogleApiAvailability::class)
    class DevicePlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Test
    fun loggedOutDriverIsSentToLogin() {
        // This registers an activity for the maps package, so a lookup for that package resolves
        // on this host.
        val maps = Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps")
        val mapsActivity = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "MapsActivity" }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(maps, mapsActivity)

        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // With no stored session, setup alone sends the driver to login and finishes the splash.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
