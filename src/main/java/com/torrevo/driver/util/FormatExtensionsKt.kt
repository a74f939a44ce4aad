/*
 * Builds user-facing strings from string resources, contacts, dates and currency amounts, and
 * parses JSON event payloads and country lists. Country lists are parsed by Gson through
 * CountryListType, so the generic element type is kept. The functions hold no state.
 */
package com.torrevo.driver.util

import android.content.Context
import com.torrevo.driver.R
import com.torrevo.driver.model.Contact
import com.torrevo.driver.model.network.Country
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.view.entry.CountryCode
import org.apache.commons.lang3.time.FastDateFormat
import org.json.JSONObject
import app.data.config.currency.CurrencyFormat
import app.util.format
import app.util.getAppVersion
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

/**
 * Uses each argument's toString, and a null argument becomes "null". For example, (1, null) gives
 * "1;null".
 */
fun joinWithSemicolon(vararg args: Any?) = args.joinToString(";")

/**
 * Joins three string resources with a single space between each.
 */
val Context.locationErrorMessage: String
    get() {
        return getString(R.string.main_overlay_sync_error_no_location_message_1) + " " +
                getString(R.string.main_overlay_sync_error_no_location_message_2) + " " +
                getString(R.string.main_overlay_sync_error_no_location_message_3)
    }

/**
 * Returns null when the key is absent instead of letting getString throw.
 */
private fun getOptionalString(obj: JSONObject, key: String): String? {
    return if (obj.has(key)) obj.getString(key) else null
}

/**
 * Parses the receiver as a JSON object, so a string that is not a valid object throws
 * JSONException. A missing "type" key gives false, because eventType is never null.
 */
fun String.hasEventType(eventType: String): Boolean {
    val obj = JSONObject(this)
    val typeValue = getOptionalString(obj, "type")
    return eventType == typeValue
}

/**
 * The combined phone wins when it is non-empty. Otherwise the dialling code and the number are
 * joined only if both are non-empty, for example "+44" and "7700" give "+447700". In every other
 * case the result is null.
 */
fun formatContactPhone(contact: Contact): String? {
    val phoneCombined = contact.phoneCombined
    return if (phoneCombined != null && phoneCombined.isNotEmpty()) {
        phoneCombined
    } else {
        val diallingCode = contact.countryDiallingCode
        val number = contact.phoneNumber
        if (diallingCode != null && diallingCode.isNotEmpty()
                && number != null && number.isNotEmpty()) {
            return "$diallingCode$number"
        } else {
            null
        }
    }
}

fun getVersionLabel(context: Context): String {
    return context.getString(R.string.main_version_format, getAppVersion(context))
}

/**
 * Gives a two-digit day, the full month name in the given locale, the year, and a 24-hour time.
 */
fun Date.formattedDate(currentLocale: Locale) =
        FastDateFormat.getInstance("dd MMMM yyyy, HH:mm", currentLocale).format(this)

/**
 * The two_strings_separated resource is the format string, filled first with the currency symbol
 * and then with the amount formatted by that CurrencyFormat.
 */
fun Context.formatCost(amount: Double, currencyFormat: CurrencyFormat) =
        String.format(
                getString(R.string.two_strings_separated),
                currencyFormat.symbol,
                amount.format(currencyFormat)
        )

fun String.jsonToCountryCodeList(): List<CountryCode> {
    val countryCodeList = GsonProvider.gson.fromJson<List<Country>>(this, CountryListType().type)

    // A null name or dial code becomes an empty string, so each Country maps to exactly one
    // CountryCode.
    return countryCodeList.map { country -> CountryCode(country.name.orEmpty(), country.dialCode.orEmpty()) }
}

fun Double.formatThreeDecimals(): String {
    // Locale.US fixes '.' as the decimal separator, whatever the device locale.
    val instance = NumberFormat.getNumberInstance(Locale.US)
    val formatter = instance as DecimalFormat
    // Always three decimals. For example, 1.5 gives "1.500" and 2.34567 gives "2.346".
    formatter.applyPattern("0.000")
    return formatter.format(this)
}
