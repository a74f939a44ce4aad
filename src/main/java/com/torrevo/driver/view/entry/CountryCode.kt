package com.torrevo.driver.view.entry

/**
 * One country of the login screen's list: its display name and its dialling code, e.g. "+44".
 */
class CountryCode(val name: String, val code: String)
