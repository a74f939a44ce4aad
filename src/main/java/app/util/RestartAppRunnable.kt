/*
 * Restarts the whole app. If given an Activity, it first closes that activity's task stack, then
 * relaunches the package's launch activity in a new process.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.jakewharton.processphoenix.ProcessPhoenix

internal class RestartAppRunnable(
    private val context: Context
) : Runnable {

    override fun run() {
        (context as? Activity)?.let {
            ActivityCompat.finishAffinity(it)
        }

        // This is null when the package has no launch activity; the flags start it in a new,
        // cleared task.
        val mainIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

        ProcessPhoenix.triggerRebirth(context, mainIntent)
    }
}
