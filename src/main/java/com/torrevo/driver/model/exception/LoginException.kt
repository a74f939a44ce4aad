/*
 * Checked exception wrapping a required cause, with optional code and message.
 */
package com.torrevo.driver.model.exception

class LoginException(cause: Throwable,
                     private val errorCode: Int = 0,
                     msg: String? = null) : Exception(msg, cause)
