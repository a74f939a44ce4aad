/*
 * Routes every LOGOUT event to onLoginRequired, which redirects to login only if the repository
 * still reports a login.
 */
package com.torrevo.driver.events.session

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

class LogoutHandler(private val presenter: LoginPresenter) : Consumer<Login> {

    override fun accept(login: Login) {
        login.let {
            if (it.type == Login.Type.LOGOUT) {
                presenter.onLoginRequired()
            }
        }
    }

}
