/*
 * Converts delivery metadata between the API shape and the domain Metadata, mapping each delivery
 * through ApiDelivery. A null deliveries list stays null in both directions instead of becoming
 * empty.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Metadata
import com.google.gson.annotations.SerializedName

internal class ApiMetadata(
    @SerializedName("point")
    val point: String?,
    @SerializedName("deliveries")
    val deliveries: List<ApiDelivery>? = null
) {

    internal constructor(metadata: Metadata): this(
        point = metadata.point,
        deliveries = metadata.deliveries?.map { ApiDelivery(it) }
    )

    fun toMetadata(): Metadata = Metadata(
        point = point,
        deliveries = deliveries?.map { it.toDelivery() }
    )
}
