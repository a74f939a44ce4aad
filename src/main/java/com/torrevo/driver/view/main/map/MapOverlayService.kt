package com.torrevo.driver.view.main.map

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.util.getColorCompat
import com.torrevo.driver.view.main.MainActivity

/**
 * While the driver navigates in another app, a floating button over it leads back to the job.
 * Started once navigation is launched, stopped when the main screen starts again.
 */
class MapOverlayService : Service() {

    private var overlayView: View? = null

    /**
     * Started, not bound, so binding returns nothing.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Without the draw-over-apps grant nothing is shown; repeated starts keep the one button.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Below API 23 the overlay permission is granted at install, so only newer versions check
        // at runtime; a second start with the view present adds nothing.
        if (overlayView == null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
            val button = TextView(this).apply {
                setText(R.string.map_overlay_return)
                setTextColor(context.getColorCompat(R.color.textColorOnDark))
                setBackgroundColor(context.getColorCompat(R.color.colorAccent))
                val padding = resources.getDimensionPixelSize(R.dimen.item_padding)
                setPadding(padding, padding, padding, padding)
                setOnClickListener(ReturnClickListener(this@MapOverlayService))
            }
            // From API 26, TYPE_PHONE is not allowed for app overlays, so TYPE_APPLICATION_OVERLAY
            // is needed there.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                       else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            // NOT_FOCUSABLE lets key and text input reach the navigation app beneath.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            ).apply { gravity = Gravity.BOTTOM or Gravity.START }
            getSystemService(WindowManager::class.java).addView(button, params)
            overlayView = button
        }
        // If the process is killed, the service is not recreated, so the button is gone until the
        // next start.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The window manager holds the button, so it would otherwise outlive the service.
        overlayView?.let { getSystemService(WindowManager::class.java).removeView(it) }
        overlayView = null
        super.onDestroy()
    }

    private class ReturnClickListener(private val service: MapOverlayService) : View.OnClickListener {
        override fun onClick(view: View) {
            // Brings the main screen forward, then ends the service, whose onDestroy removes the
            // button.
            MainActivity.start(service)
            service.stopSelf()
        }
    }
}
