package com.torrevo.driver.view.entry

/**
 * One country of the login screen's list: its display name, its dialling code (e.g. "+44") and
 * its two-letter code. Entries of the country list asset may lack any of them.
 */
class CountryCode(val name: String?, val code: String?, val isoCode: String?)
