/*
 * Turns an API balance history record into a model record with Money amounts and a typed
 * operation.
 */
package com.torrevo.driver.model

import com.torrevo.driver.model.internal.api.response.ApiBalanceHistoryRecord
import com.torrevo.driver.model.internal.api.response.OperationType
import java.util.Date

class BalanceHistoryRecord(val id: String, val transactedAt: Date, val deliveryRef: String?, val operationType: OperationType,
                           val deliveryCost: Money?, val income: Money, val balanceAfter: Money) {
    /**
     * An operation string that OperationType.from cannot match becomes OperationType.UNKNOWN. A
     * null deliveryCost stays null, while income and balanceAfter are always converted.
     */
    constructor(apiRecord: ApiBalanceHistoryRecord) : this(
    apiRecord.id, apiRecord.transactedAt,
        apiRecord.deliveryRef, OperationType.from(apiRecord.operationType) ?: OperationType.UNKNOWN,
        apiRecord.deliveryCost?.toMoney(), apiRecord.income.toMoney(), apiRecord.balanceAfter.toMoney())
}
