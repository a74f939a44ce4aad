/*
 * Holds a contact's full name and optional phone number parts.
 */
package com.torrevo.driver.model

data class Contact(val fullName: String, val countryDiallingCode: String?, val phoneNumber: String?, val phoneCombined: String?) {
}
