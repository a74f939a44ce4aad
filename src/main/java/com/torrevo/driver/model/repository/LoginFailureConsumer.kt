/*
 * Turns any login failure into a DriverConfigException and makes the login repository reset the
 * session with it.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.util.toDriverConfigException
import io.reactivex.functions.Consumer

class LoginFailureConsumer(private val loginRepository: LoginRepository) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        loginRepository.resetSession(throwable.toDriverConfigException())
    }
}
