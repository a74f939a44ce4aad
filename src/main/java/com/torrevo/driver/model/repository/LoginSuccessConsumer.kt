/*
 * Handles a login response. A non-null config is saved, loginInProgress is cleared and a LOGIN
 * event is emitted. Because the config is saved before the event is sent, subscribers reacting to
 * LOGIN run after it is stored. A null config resets the session with a wrapped
 * IllegalArgumentException.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Login
import com.torrevo.driver.model.exception.DriverConfigException
import com.torrevo.driver.model.internal.api.response.ApiDriverConfig
import io.reactivex.functions.Consumer

class LoginSuccessConsumer(private val loginRepository: LoginRepository) : Consumer<ApiDriverConfig> {

    override fun accept(driverConfig: ApiDriverConfig?) {
        if (driverConfig != null) {
            loginRepository.logger.logError("Logged in")
            loginRepository.driverRepository.saveDriverConfig(driverConfig.toDriverConfig())
            loginRepository.loginInProgress = false
            loginRepository.loginSubject.onNext(Login(Login.Type.LOGIN))
        } else {
            loginRepository.resetSession(
                    DriverConfigException(
                            IllegalArgumentException("Driver config is null")))
        }
    }
}
