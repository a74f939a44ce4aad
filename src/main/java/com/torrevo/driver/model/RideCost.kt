/*
 * Carries either a currency code and amount, or an error. Each secondary constructor fills one
 * side only and leaves the other null.
 */
package com.torrevo.driver.model

class RideCost(val currencyCode: String? = null, val amount: Double? = null, val error: Throwable? = null) {
    constructor(currencyCode_: String, amount: Double) : this(currencyCode = currencyCode_, amount = amount)
    constructor(error_: Throwable) : this(error = error_)
}
