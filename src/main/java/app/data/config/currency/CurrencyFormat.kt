package app.data.config.currency

import com.google.gson.annotations.SerializedName

/**
 * How amounts of one currency are shown: symbol, digits after the point, truncation factor
 * (10^fractionDigits) and the String.format pattern.
 */
data class CurrencyFormat(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("fractionDigits")
    val fractionDigits: Int,
    @SerializedName("roundingFactor")
    val roundingFactor: Double,
    @SerializedName("format")
    val format: String
)
