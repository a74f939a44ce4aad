/*
 * An amount with an optional currency code, with no rounding or validation here.
 */
package com.torrevo.driver.model

class Money(val currencyCode: String?, val amount: Double)
