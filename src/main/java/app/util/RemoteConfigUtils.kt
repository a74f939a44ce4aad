/*
 * Starts the remote config fetch-then-activate chain, and schedules an app restart on the main
 * thread.
 */
package app.util

import android.content.Context
import android.os.Handler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit

/**
 * A network fetch happens only when cached values are older than fetchIntervalSeconds, one hour by
 * default.
 */
fun FirebaseRemoteConfig.fetchAndActivate(
    fetchIntervalSeconds: Long = TimeUnit.HOURS.toSeconds(1),
    doOnSuccess: () -> Unit
) {
    fetch(fetchIntervalSeconds).addOnSuccessListener(
        RemoteConfigFetchListener(this, doOnSuccess)
    )
}

fun Context.restartApp(delayMillis: Long = 50) {
    val handler = Handler(mainLooper)
    // Posting to the main looper makes this return at once; the restart runs delayMillis later.
    handler.postDelayed(RestartAppRunnable(this@restartApp), delayMillis)
}
