package com.torrevo.driver.model

import common.core.base.data.model.currency.Currency

/**
 * Per-status location settings; a status absent from the map has no entry.
 */
class DriverConfig(
    val geofenceRadii: DoubleArray,
    val periodicLocationUpdateInterval: Int,
    val allowDeliveryClaim: Boolean,
    val shuttleMode: Boolean,
    val locationUpdates: Map<Status, LocationUpdateConfig>,
    val fleets: List<Fleet>,
    val currencies: List<Currency>
)
