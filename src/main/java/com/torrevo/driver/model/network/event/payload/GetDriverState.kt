package com.torrevo.driver.model.network.event.payload

import com.torrevo.driver.model.event.EventPayload

/**
 * Payload of the driver state request; it carries nothing, so it is sent as the Empty payload.
 */
class GetDriverState : EventPayload.Empty()
