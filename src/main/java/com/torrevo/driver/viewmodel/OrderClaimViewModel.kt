/*
 * Starts order claims by location, code, QR data or a location pair. Each path calls launchRequest
 * with its own error handler, success handler and coroutine object, all built from this view
 * model, and reports into its own ResourceLiveData. Location-based paths fetch the current
 * location first and return false without launching when none is available. The repository's
 * claimInProgress flag gates only those paths: while it is set they launch nothing yet still
 * return true. Every coroutine runs on the Main dispatcher under one Job cancelled in onCleared.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.OrderClaimRepository
import com.torrevo.driver.model.repository.location.LocationRepository
import app.data.resource.ResourceLiveData
import app.util.launchRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * The repository and logger are internal, so classes in the same module that receive this view
 * model, such as its handler and coroutine objects, can reach them.
 */
class OrderClaimViewModel(
    internal val orderClaimRepository: OrderClaimRepository,
    private val locationModel: LocationRepository,
    private val preferences: Preferences,
    internal val logger: DriverLogger,
) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    // requests still running when the screen goes away are cancelled with it
    override fun onCleared() = cancel()

    /**
     * Separate live data per claim path lets observers tell which kind of claim finished.
     */
    val locationClaimResult = ResourceLiveData<ClaimedOrder>()
    val codeClaimResult = ResourceLiveData<ClaimedOrder>()
    val pairClaimResult = ResourceLiveData<Unit>()
    val qrClaimResult = ResourceLiveData<Unit>()

    /**
     * Keeps the last claimed order (null after a failed claim) for the job that brings it.
     */
    val claimedOrderStore = ClaimedOrderStore()

    /**
     * Being inner, it writes through the enclosing view model's preferences.
     */
    inner class ClaimedOrderStore {
        fun setClaimedOrder(order: ClaimedOrder?) {
            preferences.claimedOrder = order
        }
    }

    /**
     * Returns false only when no claim is in progress and no location can be fetched; true means a
     * claim was launched or one is already running.
     */
    fun claimNearbyOrder(data: String): Boolean {
        if (!orderClaimRepository.claimInProgress) {
            var claim = false
            locationModel.fetchLocation()?.let {
                claimOrderAt(ApiLatLong(it.latitude, it.longitude), data)
                claim = true
            }
            if (!claim) {
                return false
            }

        }
        return true
    }

    /**
     * This path needs no location and does not consult claimInProgress before launching.
     */
    fun claimOrderByCode(code: String) {
        launchRequest(
            codeClaimResult,
            errorHandler = ClaimDeliveryByCodeErrorHandler(this),
            successHandler = ClaimDeliveryByCodeSuccessHandler(this),
            coroutine = ClaimOrderByCodeCoroutine(this, code)::invoke
        )
    }

    fun claimOrderByQr(qrData: String, refs: List<String>) {
        launchRequest(
            qrClaimResult,
            errorHandler = VerifyQrErrorHandler(this),
            successHandler = VerifyQrSuccessHandler(this),
            coroutine = VerifyQrCoroutine(this, qrData, refs)::invoke
        )
    }

    /**
     * Same return contract as claimNearbyOrder; both code and qrData may be null and are forwarded
     * as given.
     */
    fun claimWithLocationPair(code: String? = null, qrData: String? = null): Boolean {
        if (!orderClaimRepository.claimInProgress) {
            var claim = false
            locationModel.fetchLocation()?.let {
                claimPairAt(ApiLatLong(it.latitude, it.longitude), code, qrData)
                claim = true
            }
            if (!claim) {
                return false
            }

        }
        return true
    }

    private fun claimOrderAt(latLong: ApiLatLong, code: String) {
        launchRequest(
            locationClaimResult,
            errorHandler = ClaimDeliveryErrorHandler(this),
            successHandler = ClaimDeliverySuccessHandler(this),
            coroutine = ClaimOrderCoroutine(this, latLong, code)::invoke
        )
    }

    /**
     * The coroutine takes qrData before code, the reverse of this method's parameter order.
     */
    private fun claimPairAt(latLong: ApiLatLong, code: String?, qrData: String?) {
        launchRequest(
            pairClaimResult,
            errorHandler = CheckServiceErrorHandler(this),
            successHandler = CheckServiceSuccessHandler(this),
            coroutine = CheckSpecialServiceCoroutine(this, latLong, qrData, code)::invoke
        )
    }

}
