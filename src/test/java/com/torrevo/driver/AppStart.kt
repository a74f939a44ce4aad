package com.torrevo.driver

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fleetbackend.FleetBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): runs the backend stand-in, then the app in Robolectric from the launcher activity that the
 * manifest names, follows the screens it opens, saves a screenshot to target/start.png and prints the screen's texts.
 * Left out of `mvn test`; run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val backend = FleetBackend.start(0, 0)
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("model_preferences", Context.MODE_PRIVATE).edit()
                .putString("server-configuration", backend.serverConfigurationJson).commit()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity
            do {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                intent = shadowOf(activity).nextStartedActivity ?: break
            } while (true)
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${activity.javaClass.name} (target/start.png)")
            printTexts(root)
        } finally {
            backend.stop()
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
