/*
 * Holds the count field of paginated responses as a non-null Int.
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

class PaginationMetadata (
    @SerializedName("count")
    val count: Int
)
