/*
 * Wraps four order calls: claiming by location and code, claiming by code alone, checking
 * special-service availability, and verifying a QR code. Each runs through withContext on the
 * injected dispatcher. The call objects are built lazily from apiService and reused. claimOrder
 * and checkSpecialService set the public claimInProgress flag, and no method here sets it back to
 * false.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.internal.api.response.ApiLatLong
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.repository.api.CheckSpecialServiceAvailability
import com.torrevo.driver.model.repository.api.ClaimOrder
import com.torrevo.driver.model.repository.api.ClaimOrderByCode
import com.torrevo.driver.model.repository.api.VerifyQR
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OrderClaimRepository(apiService: DriverApiDelegate, private val defaultDispatcher: CoroutineDispatcher) {
    suspend fun claimOrder(location: ApiLatLong, orderCode: String):  ClaimedOrder{
        // The flag is set on the caller's context before the dispatcher switch. It is already true
        // when the call starts and stays true even if the call throws.
        claimInProgress = true

        return withContext(defaultDispatcher) {
            claimOrder.call(location, orderCode)
        }
    }

    suspend fun claimOrderByCode(code: String): ClaimedOrder {
        return withContext(defaultDispatcher) { claimOrderByCode.call(code) }
    }

    suspend fun checkSpecialService(location: ApiLatLong, orderCode: String?, driverId: String?) {
        claimInProgress = true

        withContext(defaultDispatcher) {
            checkSpecialService.call(location, orderCode, driverId)
        }
    }

    suspend fun verifyQR(qrCode: String, orderCodes: List<String>) {
        return withContext(defaultDispatcher) {
            verifyQR.call(qrCode, orderCodes)
        }
    }

    /**
     * apiService is a plain constructor parameter, and these lazy initializers capture it for
     * later use.
     */
    private val claimOrder: ClaimOrder by lazy { ClaimOrder(apiService) }
    private val claimOrderByCode: ClaimOrderByCode by lazy { ClaimOrderByCode(apiService) }
    private val verifyQR: VerifyQR by lazy { VerifyQR(apiService) }
    private val checkSpecialService: CheckSpecialServiceAvailability by lazy { CheckSpecialServiceAvailability(apiService) }

    var claimInProgress = false
}
