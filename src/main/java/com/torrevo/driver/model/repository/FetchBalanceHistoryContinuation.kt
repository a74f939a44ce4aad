package com.torrevo.driver.model.repository

/**
 * Passes limit through to balanceHistoryUseCase unchanged.
 */
internal suspend fun BalanceHistoryRepository.fetchBalanceHistory(limit: Int) =
    balanceHistoryUseCase.fetchBalanceHistory(limit)
