package app

import app.data.config.currency.CurrencyConfig
import app.data.config.currency.CurrencyFormat

/**
 * Currency used when the driver configuration names none for a code.
 */
object Currencies {
    fun defaultCurrency(): CurrencyConfig =
        CurrencyConfig("GBP", CurrencyFormat("£", 2, 100.0, "%.2f"))

    fun arabicCurrency(): CurrencyConfig =
        CurrencyConfig("GBP", CurrencyFormat("£", 2, 100.0, "%.2f"))
}
