/*
 * Resets the login session with the failed request's error after converting it with
 * toLoginException.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.util.toLoginException
import io.reactivex.functions.Consumer

class LoginRequestErrorConsumer(private val loginRepository: LoginRepository) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        loginRepository.resetSession(e.toLoginException())
    }
}
