/*
 * Models the driver's profile, rating, status and schedule, and writes its id and combined phone
 * number into Preferences. DriverLogger is told only when the stored phone number actually
 * changes.
 */
package com.torrevo.driver.model

import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger

data class Driver(
    val driverId: String?,
    val photoUrl: String? = null,
    val fullName: String? = null,
    val vehicleName: String? = null,
    val countryDiallingCode: String? = null,
    val phoneNumber: String? = null,
    val rating: Float = 0f,
    val status: Status = Status.OFFLINE,
    val activeJob: String? = null,
    val schedule: DriverSchedule? = null,
    val isBookedForNextRide: Boolean = false
) {
    
    /**
     * Joins dialling code and number with no separator and skips null or empty parts, so "+1" and
     * "5550100" give "+15550100", and both missing give "".
     */
    val phoneCombined: String
        get() {
            val stringBuilder = StringBuilder()
            
            if (!countryDiallingCode.isNullOrEmpty()) {
                stringBuilder.append(countryDiallingCode)
            }
            
            if (!phoneNumber.isNullOrEmpty()) {
                stringBuilder.append(phoneNumber)
            }
            
            return stringBuilder.toString()
        }
    
    fun updateDriver(preferences: Preferences, logger: DriverLogger) {
        
        preferences.driverId = driverId
        
        // Comparing first means logPhoneNumber runs only when the number changes.
        if (preferences.driverPhoneNumber != phoneCombined) {
            preferences.driverPhoneNumber = phoneCombined
            logger.logPhoneNumber()
        }
    }
    
}
