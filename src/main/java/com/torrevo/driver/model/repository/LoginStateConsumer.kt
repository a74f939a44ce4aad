package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

class LoginStateConsumer(private val appStateRepository: DriverNotificationManager) :
    Consumer<Login> {

    override fun accept(login: Login) {
        // The notification is built in its logged-in form only for LOGIN events.
        appStateRepository.buildStatusNotification(Login.Type.LOGIN == login.type)
    }
}
