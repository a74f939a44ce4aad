/*
 * Supplies a new CheckSpecialServiceAvailability on each invocation, always built over the same
 * injected DriverApiDelegate.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.repository.api.CheckSpecialServiceAvailability

class CheckSpecialServiceApiProvider(private val api: DriverApiDelegate) : () -> CheckSpecialServiceAvailability {
    override fun invoke(): CheckSpecialServiceAvailability {
        return CheckSpecialServiceAvailability(api)
    }
}
