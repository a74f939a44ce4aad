/*
 * Loads a bundled asset as UTF-8 text and picks the Arabic or default currency configuration from
 * a flag; the two functions share no state.
 */
package app.util

import android.content.Context
import app.Currencies
import app.data.config.currency.CurrencyConfig
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets

@Throws(Exception::class)
fun readAssetText(context: Context, filename: String): String {
    val output = ByteArrayOutputStream()
    var input: InputStream? = null
    val buffer = ByteArray(1024)

    try {
        input = context.assets.open(filename)

        var len = input.read(buffer)

        // read returns -1 at end of stream, so each chunk of up to 1024 bytes is appended in order
        // until then.
        while (len > -1) {
            output.write(buffer, 0, len)
            len = input.read(buffer)
        }

        output.flush()
    } finally {
        // Runs even when open or read throws; a failed open leaves input null, and the exception
        // still propagates.
        input?.close()
    }

    return String(output.toByteArray(), StandardCharsets.UTF_8)
}

fun selectCurrencyConfig(isArabic: Boolean): CurrencyConfig =
    if (isArabic) Currencies.arabicCurrency()
    else Currencies.defaultCurrency()
