/*
 * Holds the current balance, a total record count and optional records.
 */
package com.torrevo.driver.model

class BalanceHistory (val currentBalance: Money, val totalCount: Int, val records: List<BalanceHistoryRecord>?) {
}
