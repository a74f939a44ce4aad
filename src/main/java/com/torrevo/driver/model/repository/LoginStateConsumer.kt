package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

class LoginStateConsumer(private val notificationManager: DriverNotificationManager) :
    Consumer<Login> {

    override fun accept(login: Login) {
        // The notification is built in its logged-in form (opening the main screen) only for a
        // successful LOGIN; its text follows the connection, not the login.
        notificationManager.connected = Login.Type.LOGIN == login.type && login.error == null
        notificationManager.updateStatusNotification()
    }
}
