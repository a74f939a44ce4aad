/*
 * Applies each login result to the presenter. An error is broadcast as an error and the state is
 * left as it is. Otherwise LOGIN and LOGOUT set the stored state and then broadcast it, and other
 * types are ignored.
 */
package com.torrevo.driver.events.session

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

class LoginResultHandler(private val presenter: LoginPresenter) : Consumer<Login> {

    override fun accept(login: Login) {
        login.let {
            if (it.error != null) {
                presenter.notifyError(it.error)
            } else {
                if (it.type == Login.Type.LOGIN) {
                    presenter.setState(SessionState.LOGGED_IN)
                    presenter.notifyNext(SessionState.LOGGED_IN)
                } else if (it.type == Login.Type.LOGOUT) {
                    presenter.setState(SessionState.LOGGED_OUT)
                    presenter.notifyNext(SessionState.LOGGED_OUT)
                }
            }
        }
    }

}
