/*
 * Converts addresses both ways between the domain Address and the Gson-serialized API form. The
 * secondary constructor builds the wire form from an Address, and toAddress reads it back. Fields
 * go through ApiAddressField and the coordinates through ApiLocation in each direction.
 */
package com.torrevo.driver.model.internal.api.response

import android.location.Location
import com.torrevo.driver.model.Address
import com.torrevo.driver.model.AddressField
import com.torrevo.driver.model.LatLong
import com.google.gson.annotations.SerializedName

internal class ApiAddress(
    @SerializedName("id") val id: String? = null,
    @SerializedName("addressFormatId") val addressFormatId: String? = null,
    @SerializedName("fields") val fields: List<ApiAddressField>? = null,
    @SerializedName("location") val location: ApiLocation? = null,
    @SerializedName("title") val title: String? = null
) {
    constructor(address: Address) : this(
        id = address.id,
        addressFormatId = address.formatId,
        fields = address.fields.map { field -> ApiAddressField(field) },
        location = address.latLong?.let { latLong ->
            val locationObj = Location(null as String?)
            // The null provider cast picks the String overload of the Location constructor. The
            // Location only carries the two coordinates into ApiLocation.
            locationObj.latitude = latLong.latitude
            locationObj.longitude = latLong.longitude
            ApiLocation(locationObj)
        },
        title = address.title
    )

    fun toAddress(): Address {
        // A missing fields list becomes an empty list, while a missing location leaves latLong
        // null.
        val validFields = fields?.map { it.toAddressField() } ?: emptyList()
        val latLong = location?.let { LatLong(it.latitude, it.longitude) }
        return Address(id, addressFormatId, latLong, validFields, title)
    }
}
