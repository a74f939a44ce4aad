/*
 * Reports whether the first configured UI locale has a language code starting with "ar".
 */
package app.util

import android.content.Context
import androidx.core.os.ConfigurationCompat

fun isArabicLocale(context: Context): Boolean {
    val locale = context.resources.configuration.run {
        // The !! throws if the locale list is empty.
        ConfigurationCompat.getLocales(this).get(0)!!
    }
    return locale.language.startsWith("ar")
}
