package com.torrevo.driver.model.repository

import com.torrevo.driver.model.repository.api.GetBalanceHistory

/**
 * Each call wraps the repository's current balanceHistoryApi in a new GetBalanceHistory.
 */
class BalanceHistoryApiProvider(private val repository: BalanceHistoryRepository) : () -> GetBalanceHistory {
    override fun invoke(): GetBalanceHistory {
        return GetBalanceHistory(repository.balanceHistoryApi)
    }
}
