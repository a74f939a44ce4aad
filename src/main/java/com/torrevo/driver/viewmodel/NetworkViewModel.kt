package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import app.data.resource.SingleLiveEvent
import com.torrevo.driver.model.NetworkEvent
import com.torrevo.driver.model.repository.NetworkMonitor
import com.torrevo.driver.util.subscribeNoError
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Relays network events onto the main thread as one-shot live events, so each event reaches an
 * observer once.
 */
class NetworkViewModel(private val networkRepository: NetworkMonitor) : ViewModel() {

    val networkEvents = SingleLiveEvent<NetworkEvent>()

    /**
     * The subscription starts when the view model is built, not when an observer attaches, and
     * ends when it is cleared.
     */
    private val subscription = networkRepository.getEvents().observeOn(AndroidSchedulers.mainThread()).subscribeNoError {
        networkEvents.postValue(it)
    }

    override fun onCleared() = subscription.dispose()

    fun isConnected() = networkRepository.isOnline()
}
