/*
 * Acts as a no-argument factory that builds a new ClaimOrder over the injected api on each call.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.repository.api.ClaimOrder

class ClaimOrderApiProvider(private val api: DriverApiDelegate) : () -> ClaimOrder {
    override fun invoke(): ClaimOrder {
        return ClaimOrder(api)
    }
}
