package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiLatLong

/**
 * Returns Unit, so any result of the check is discarded.
 */
internal suspend fun OrderClaimRepository.checkSpecialService(currentLocation: ApiLatLong, orderId: String, dropoffCode: String?) {
    checkSpecialServiceApi.check(currentLocation, orderId, dropoffCode)
}
