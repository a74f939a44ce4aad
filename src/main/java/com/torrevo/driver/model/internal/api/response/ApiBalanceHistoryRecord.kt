/*
 * Holds one balance history entry as Gson reads it, which ApiBalanceHistory wraps in a
 * BalanceHistoryRecord. Of its fields, only deliveryRef and deliveryCost are declared nullable.
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class ApiBalanceHistoryRecord(
    @SerializedName("id") val id: String,
    @SerializedName("transactedAt") val transactedAt: Date,
    @SerializedName("deliveryRef") val deliveryRef: String?,
    @SerializedName("operationType") val operationType: String,
    @SerializedName("deliveryCost") val deliveryCost: ApiMoney?,
    @SerializedName("income") val income: ApiMoney,
    @SerializedName("balanceAfter") val balanceAfter: ApiMoney
)
