/*
 * Login credentials, with dialling code and phone number kept separate, plus password.
 */
package com.torrevo.driver.model.internal.api.request

data class ApiLoginRequest(val countryDiallingCode: String, val phoneNumber: String, val password: String)
