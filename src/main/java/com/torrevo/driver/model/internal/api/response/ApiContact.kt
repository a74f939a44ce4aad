/*
 * Copies contact details between the domain Contact and its API form. With no SerializedName
 * annotations, Gson uses the property names as JSON keys.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Contact

internal class ApiContact(
    val fullName: String?,
    val countryDiallingCode: String?,
    val phoneNumber: String?,
    val phoneCombined: String?
) {
    constructor(contact: Contact) : this(
        fullName = contact.fullName,
        countryDiallingCode = contact.countryDiallingCode,
        phoneNumber = contact.phoneNumber,
        phoneCombined = contact.phoneCombined
    )

    /**
     * A missing fullName becomes an empty string, while the three phone fields stay nullable.
     */
    fun toContact(): Contact {
        return Contact(
            fullName = fullName ?: "",
            countryDiallingCode = countryDiallingCode,
            phoneNumber = phoneNumber,
            phoneCombined = phoneCombined
        )
    }
}
