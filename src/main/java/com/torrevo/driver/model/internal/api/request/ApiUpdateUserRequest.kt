/*
 * Body updating the user's locale override, sent under the overrideLocale key.
 */
package com.torrevo.driver.model.internal.api.request

import com.google.gson.annotations.SerializedName

class ApiUpdateUserRequest(
        @SerializedName("overrideLocale")
        val locale: String
) {
}
