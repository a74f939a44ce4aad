/*
 * Wraps any throwable in a config or login exception. Retrofit HTTP failures also pass their
 * status code and message, and any other throwable is wrapped alone.
 */
package com.torrevo.driver.util

import com.torrevo.driver.model.exception.DriverConfigException
import com.torrevo.driver.model.exception.LoginException
import retrofit2.HttpException

fun Throwable.toDriverConfigException(): DriverConfigException {
    return if (this is HttpException) {
        DriverConfigException(this, this.code(), this.message())
    } else {
        DriverConfigException(this)
    }
}

fun Throwable.toLoginException(): LoginException {
    return if (this is HttpException) {
        LoginException(this, this.code(), this.message())
    } else {
        LoginException(this)
    }
}
