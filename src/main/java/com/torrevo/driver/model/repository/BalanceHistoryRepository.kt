/*
 * Fetches one page of balance history for a given offset by running a lazily created
 * GetBalanceHistory call on the injected dispatcher and returning its result to the suspending
 * caller.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.repository.api.GetBalanceHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BalanceHistoryRepository(
    private val apiService: DriverApiDelegate,
    private val defaultDispatcher: CoroutineDispatcher
) {
    suspend fun getBalanceHistory(offset: Int): BalanceHistory { 
        return withContext(defaultDispatcher) {
            getBalanceHistoryApi().call(offset)
        }
    }
    private fun getBalanceHistoryApi() = balanceHistoryDelegate.value
    /**
     * The call object is built on first use and reused for every later request.
     */
    private val balanceHistoryDelegate = lazy { GetBalanceHistory(apiService) }
}
