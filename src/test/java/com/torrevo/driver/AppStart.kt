package com.torrevo.driver

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.entry.SplashActivityTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): the host (ScreenTestApp, which starts the backend stand-in and points the app at it, on a device
 * with Play services and a maps app) runs the app from the launcher activity that the manifest names, follows the
 * screens it opens, saves a screenshot to target/start.png and prints the screen's texts.
 * Left out of `mvn test`; run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ScreenTestApp::class, shadows = [SplashActivityTest.DevicePlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // A maps app is registered for ACTION_VIEW, so screens that look for one find it on the
        // test device.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" } })
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        // Follows the chain of started activities, building each in turn. It stops at the first
        // screen that starts nothing.
        do {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // 50 rounds of 20 ms, about one second. This lets replies posted from other threads
            // reach the screen before its next intent is read.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (true)
        val root = activity.window.decorView
        // Needs a laid-out decor view, because createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name} (target/start.png)")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // Hidden views and everything under them are skipped. Blank text views print nothing.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
