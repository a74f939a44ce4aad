/*
 * Loads delivery history with RxJava and pushes each outcome to listeners as a
 * DeliveryHistoryEvent on one shared subject. loadDeliveryHistory emits a NoNetworkException event
 * when offline; otherwise it starts a request unless one is pending. The request runs on the io
 * scheduler and delivers on the main thread. Success flows through publishHistory and failure
 * becomes an error event.
 */
package com.torrevo.driver.model.repository

import android.util.Log
import androidx.core.util.Pair
import com.torrevo.driver.model.DeliveryHistoryEvent
import com.torrevo.driver.model.DeliveryHistoryList
import com.torrevo.driver.model.exception.NoNetworkException
import com.torrevo.driver.model.internal.api.response.ApiDeliveryHistory
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.GsonProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DeliveryHistoryRepository(
        private val apiService: DriverApiDelegate,
        private val driverRepository: DriverRepository,
        private val networkRepository: NetworkMonitor,
        private val logger: DriverLogger
) {
    /**
     * A PublishSubject replays nothing, so only listeners subscribed before an event receive it.
     */
    private val historySubject: Subject<DeliveryHistoryEvent> = PublishSubject.create()
    val historyEvents: Subject<DeliveryHistoryEvent>
        get() = historySubject

    /**
     * Non-null while a request is in flight; loadDeliveryHistory checks it to avoid overlapping
     * fetches.
     */
    private var subscription: Disposable? = null

    private fun fetchDeliveryHistory() {
        subscription = apiService.getDeliveries(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Clearing the field before publishing lets the next
                            // loadDeliveryHistory call start a fresh request.
                            subscription = null
                            logger.logDebugDetails(
                                    "API_GET_DELIVERY_HISTORY",
                                    "SUCCESS",
                                    GsonProvider.toJson(it))
                            publishHistory(it)
                        },
                        {
                            subscription = null
                            Log.e(TAG, "DeliveryHistoryModel.getDeliveryHistory API: error $it")
                            it.message?.let { message ->
                                logger.logErrorDetails(
                                        "API_GET_DELIVERY_HISTORY",
                                        "ERROR",
                                        message
                                )
                            }
                            // Errors travel as ordinary events through onNext, so the subject
                            // never terminates and keeps serving later loads.
                            historySubject.onNext(DeliveryHistoryEvent(it))
                        })
    }

    fun loadDeliveryHistory() {
        if (!networkRepository.isNetworkConnected()) {
            historySubject.onNext(DeliveryHistoryEvent(NoNetworkException()))
            return
        }

        // A call made while a request is pending does nothing, and its listeners get that
        // request's result instead.
        if (subscription == null) {
            fetchDeliveryHistory()
        }
    }

    fun publishHistory(apiDeliveryHistory: List<ApiDeliveryHistory>) {
        // Rejects any publish made before a driver configuration exists; the configuration is not
        // otherwise used here.
        if (driverRepository.getDriverConfig() == null) {
            throw IllegalStateException("Driver configuration is not available")
        }

        val deliveries = apiDeliveryHistory.map { it.toDelivery() }
        // Each delivery is paired with its fleet logo URL, which is null when the fleet or its
        // logo is absent.
        val result = DeliveryHistoryList().apply {
            deliveries.forEach { delivery ->
                add(Pair(delivery, delivery.fleet?.logoUrl))
            }
        }
        historySubject.onNext(DeliveryHistoryEvent(result))
    }

    companion object {
        /**
         * Every request uses these parameters: sorted by createdAt descending, at most 30 entries,
         * with fleet and sender and recipient ids and addresses populated.
         */
        private val queryParams = hashMapOf(
            "populate" to "fleet,sender.id,sender.address,recipient.id,recipient.address",
            "sort" to "-createdAt",
            "limit" to "30"
        )
        private val TAG = DeliveryHistoryRepository::class.java.simpleName
    }
}
