/*
 * Resolves the currency format and symbol for a currency code, preferring the cached driver config
 * over a locale default.
 */
package com.torrevo.driver.model.repository

import android.content.Context
import app.data.config.currency.CurrencyFormat
import app.util.isArabicLocale
import app.util.selectCurrencyConfig
import com.torrevo.driver.model.internal.data.Preferences

class CurrencyFormatters(
  private val context: Context,
  private val preferences: Preferences
) {
  /**
   * A null code, a missing config or no matching entry all fall back to the default chosen by
   * whether the context locale is Arabic.
   */
  fun getCurrencyFormatter(currencyCode: String?): CurrencyFormat =
    preferences.driverConfig?.currencies?.firstOrNull { it.code == currencyCode }?.format
      ?: selectCurrencyConfig(isArabicLocale(context)).format

  fun getCurrencySymbol(currencyCode: String): String =
    getCurrencyFormatter(currencyCode).symbol
}
