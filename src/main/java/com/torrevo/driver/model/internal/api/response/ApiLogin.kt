/*
 * Carries the token from a login response, which may be null.
 */
package com.torrevo.driver.model.internal.api.response

import com.google.gson.annotations.SerializedName

class ApiLogin(
    @SerializedName("token")
    val token: String?,
)
