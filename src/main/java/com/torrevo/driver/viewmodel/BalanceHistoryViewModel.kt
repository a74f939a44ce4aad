/*
 * Loads balance history through the repository into one ResourceLiveData that the screen observes.
 * fetchBalanceHistory hands that same live data and a repository call to launchRequest, and
 * getBalanceHistoryResult returns it, so every fetch, whatever its offset, reports into one place.
 * Currency formats are looked up separately by key through CurrencyFormatters.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.model.repository.BalanceHistoryRepository
import com.torrevo.driver.model.repository.CurrencyFormatters
import app.data.config.currency.CurrencyFormat
import app.data.resource.ResourceLiveData
import app.util.launchRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class BalanceHistoryViewModel(
    private val balanceHistoryRepository: BalanceHistoryRepository,
    private val preferencesRepository: CurrencyFormatters
) : ViewModel(), CoroutineScope {

    private val balanceHistoryResult = ResourceLiveData<BalanceHistory>()

    /**
     * The Main dispatcher plus a fresh Job ties every coroutine launched here to this view model,
     * so the cancel() in onCleared stops them all.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    // requests still running when the screen goes away are cancelled with it
    override fun onCleared() = cancel()

    fun getPreference(property: String?): CurrencyFormat? {
        return preferencesRepository.getCurrencyFormatter(property)
    }

    fun getBalanceHistoryResult(): ResourceLiveData<BalanceHistory> {
        return balanceHistoryResult
    }

    /**
     * Offset defaults to 0 when the caller gives none.
     */
    fun fetchBalanceHistory(offset: Int = 0) {
        launchRequest(
            liveData = balanceHistoryResult,
            coroutine = { balanceHistoryRepository.getBalanceHistory(offset) }
        )
    }
}
