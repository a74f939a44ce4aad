/*
 * Body for claiming an order by code, sent under the claimingCode key.
 */
package com.torrevo.driver.model.internal.api.request

import com.google.gson.annotations.SerializedName

data class ApiClaimOrderByCode(
        @SerializedName("claimingCode")
        val code: String) {
}
