/*
 * Converts a paged balance history response into the domain BalanceHistory, turning the current
 * balance into Money and each record into a BalanceHistoryRecord.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.model.BalanceHistoryRecord
import com.torrevo.driver.model.Money
import com.google.gson.annotations.SerializedName

class ApiBalanceHistory(
    @SerializedName("currentBalance") val currentBalance: ApiMoney,
    @SerializedName("metadata") val metadata: PaginationMetadata,
    @SerializedName("records") val records: List<ApiBalanceHistoryRecord>?,
) {
    fun toBalanceHistory(): BalanceHistory {
        // Only the total count is taken from the pagination metadata, and a null records list
        // stays null rather than becoming empty.
        return BalanceHistory(
            currentBalance = currentBalance.toMoney(),
            totalCount = metadata.count,
            records = records?.map { BalanceHistoryRecord(it) }
        )
    }
}
