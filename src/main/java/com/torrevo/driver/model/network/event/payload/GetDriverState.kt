package com.torrevo.driver.model.network.event.payload

import com.torrevo.driver.model.event.DriverEvent2

/**
 * Payload of the driver state request; it carries nothing, so it is sent as the Idle payload.
 */
class GetDriverState : DriverEvent2.Idle()
