/*
 * Resource holding either a loaded history list or the loading error.
 */
package com.torrevo.driver.model

import app.data.resource.Resource

class DeliveryHistoryEvent : Resource<DeliveryHistoryList> {
    constructor(list: DeliveryHistoryList) : super(list)
    constructor(error: Throwable) : super(error)
}
