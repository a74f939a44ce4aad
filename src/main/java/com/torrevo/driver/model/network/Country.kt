/*
 * Gson-mapped country entry holding the JSON keys name, dial_code and code; Gson fills the fields
 * by reflection despite the private setters, so other code can only read them.
 */
package com.torrevo.driver.model.network

import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("dial_code")
    var dialCode: String? = null
        private set

    @SerializedName("code")
    var code: String? = null
        private set

}
