package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Money
import com.google.gson.annotations.SerializedName

/**
 * Money amount as sent by the API; toMoney copies value into the domain Money's amount field.
 */
class ApiMoney(
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("value")
    val value: Double,
) {

    fun toMoney(): Money = Money(
        currencyCode = currencyCode,
        amount = value
    )

}
