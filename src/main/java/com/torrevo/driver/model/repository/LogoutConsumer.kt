/*
 * Clears the sync repository's in-progress flag whenever a LOGOUT event arrives; every other login
 * event is ignored.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

class LogoutConsumer(private val syncRepository: SyncRepository) : Consumer<Login> {

    override fun accept(login: Login) {
        if (login.type === Login.Type.LOGOUT) {
            syncRepository.setSyncInProgress(false)
        }
    }
}
