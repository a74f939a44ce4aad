package app.data.config.currency

import com.google.gson.annotations.SerializedName

/**
 * A currency of the driver configuration: its code and its display format.
 */
data class CurrencyConfig(
    @SerializedName("code")
    val code: String,
    @SerializedName("format")
    val format: CurrencyFormat
)
