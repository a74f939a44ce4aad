/*
 * Stores the token from a login response and requests the driver config. The return inside let
 * skips the reset, so only a null token resets the session with a LoginException.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.exception.LoginException
import com.torrevo.driver.model.internal.api.response.ApiLogin
import io.reactivex.functions.Consumer

class LoginTokenConsumer(private val loginRepository: LoginRepository) : Consumer<ApiLogin> {

    override fun accept(login: ApiLogin) {
        login.token?.let {
            loginRepository.preferences.serverAccessToken = it
            loginRepository.loadDriverConfig()
            return
        }
        loginRepository.resetSession(LoginException(IllegalArgumentException("Empty login token")))
    }

}
