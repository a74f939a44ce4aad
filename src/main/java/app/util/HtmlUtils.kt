/*
 * Parses HTML into styled text across API levels, builds a ride contract address and reads the
 * installed version name.
 */
package app.util

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.fromHtml(): Spanned {
    // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the flag-free overload.
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * No separator is inserted, so serverUrl must already end with a slash.
 */
fun buildContractUrl(serverUrl: String, rideId: String): String =
    "${serverUrl}ride/${rideId}/contract/"

fun getAppVersion(context: Context): String {
    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    return pInfo.versionName
}
