/*
 * Claim body listing delivery references, serialized as the deliveryRefs array.
 */
package com.torrevo.driver.model.internal.api.request

import com.google.gson.annotations.SerializedName

class ApiDeliveryClaim (@SerializedName("deliveryRefs") val deliveryRefs: Array<String>) {
}
