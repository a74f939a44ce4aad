package com.torrevo.driver.model

import common.core.base.data.resource.Resource

/**
 * Carries either a loaded list or the error that stopped loading.
 */
class DeliveryHistoryEvent : Resource<DeliveryHistoryList> {
    constructor(list: DeliveryHistoryList) : super(list)
    constructor(error: Throwable) : super(error)
}
