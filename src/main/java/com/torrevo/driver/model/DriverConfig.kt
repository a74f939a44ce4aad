/*
 * Bundles driver settings: geofence radii, per-Status location update configs, claim and shuttle
 * flags, fleets and currencies.
 */
package com.torrevo.driver.model

import app.data.config.currency.CurrencyConfig as Currency

class DriverConfig(
    val geofenceRadii: DoubleArray,
    val periodicLocationUpdateInterval: Int,
    val allowDeliveryClaim: Boolean,
    val shuttleMode: Boolean,
    val locationUpdates: Map<Status, LocationUpdateConfig>,
    val fleets: List<Fleet>,
    val currencies: List<Currency>
)
