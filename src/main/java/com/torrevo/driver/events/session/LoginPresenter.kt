/*
 * Keeps the driver's session state and broadcasts SessionState changes. At construction it
 * subscribes LoginResultHandler to login events, sets the state from whether the repository
 * reports a login, then subscribes LogoutHandler to the same events, so each event reaches both
 * handlers. login sends the credentials to the repository and broadcasts LOGGING_IN; results come
 * back through LoginResultHandler, which sets the state and rebroadcasts it.
 */
package com.torrevo.driver.events.session

import android.annotation.SuppressLint
import android.content.Context
import app.util.toMainThread
import com.torrevo.driver.R
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.repository.FeedbackNotifier
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.view.entry.LoginActivity

class LoginPresenter @SuppressLint("CheckResult") constructor(
    private val context: Context,
    private val sessionRepository: SessionRepository,
    private val toastRepository: FeedbackNotifier
) : Broadcaster<SessionState>() {

    private var state: SessionState

    init {
        //handle login responses
        sessionRepository.loginEvents.toMainThread().subscribe(LoginResultHandler(this))

        state = if (sessionRepository.isLoggedIn()) {
            SessionState.LOGGED_IN
        } else {
            SessionState.LOGGED_OUT
        }

        sessionRepository.loginEvents.toMainThread().subscribe(LogoutHandler(this))
    }

    companion object

    fun getState(): SessionState {
        return state
    }

    internal fun setState(newState: SessionState) {
        state = newState
    }

    internal fun onLoginRequired() {
        redirectToLogin()
    }

    /**
     * Logs the driver out, opens the login screen and shows the unauthorized access message.
     */
    private fun redirectToLogin() {
        // Acts only while the repository still reports a login: it logs out keeping data, opens
        // the login screen and shows the unauthorized access toast with sound.
        if (!sessionRepository.isLoggedIn()) {
            //already logged out, nothing to do
        } else {
            logout(false)
            context.startActivity(LoginActivity.createIntent(context))
            toastRepository.showToastWithSound(R.string.unauthorized_access_error, R.raw.torrevo_alarm)
        }
    }

    fun logout(clearData: Boolean) {
        //driver is effectively logged out
        state = SessionState.LOGGED_OUT
        // The state is set to LOGGED_OUT before the repository is asked to log out.
        sessionRepository.logout(clearData)
    }

    fun login(countryDiallingCode: String, phoneNumber: String, password: String) {
        // Ignored while the stored state is LOGGED_IN or LOGGING_IN; the broadcast below does not
        // change the stored state.
        if (state != SessionState.LOGGED_IN && state != SessionState.LOGGING_IN) {
            notifyNext(SessionState.LOGGING_IN)
            sessionRepository.login(countryDiallingCode.stripCountryPrefix(), phoneNumber, password)
        }
    }

    /**
     * Drops one leading plus sign: "+1" becomes "1", and "1" stays as it is.
     */
    private fun String.stripCountryPrefix() : String {
        return if (startsWith("+")) substring(1) else this
    }

}
