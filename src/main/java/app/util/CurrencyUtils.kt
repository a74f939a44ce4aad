/*
 * Formats a Double with a currency pattern after cutting off extra fraction digits.
 */
package app.util

import app.data.config.currency.CurrencyFormat
import kotlin.math.floor

fun Double.format(currencyFormat: CurrencyFormat): String {
    // Truncates to the format's fraction digits before formatting
    val value = if (currencyFormat.fractionDigits > 0) {
        // With roundingFactor 100, 12.349 becomes 1234.9, floors to 1234, then 12.34; floor moves
        // negatives down, so -1.231 gives -1.24.
        this
            .times(currencyFormat.roundingFactor)
            .let(::floor)
            .div(currencyFormat.roundingFactor)
    } else this

    return String.format(currencyFormat.format, value)
}
