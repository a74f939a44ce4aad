/*
 * Manages the login session and announces logins and logouts through loginEvents. That subject is
 * shared with the LoginRepository it creates, which emits LOGIN into it. LOGOUT is emitted from
 * three places: unauthorized events from the header interceptor, LOGOUT events from the event bus,
 * and explicit calls to logout. Only logout also clears preferences, resets the state machine and
 * can notify the server. isLoggedIn is true whenever a server access token is stored.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import com.torrevo.driver.model.Login
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.HeaderInterceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SessionRepository @SuppressLint("CheckResult")
constructor(private val apiService: DriverApiDelegate,
            private val preferences: Preferences,
            private val stateModel: StateTransitionModel,
            private val logger: DriverLogger,
            driverRepository: DriverRepository,
            networkRepository: NetworkMonitor,
            interceptor: HeaderInterceptor,
            eventDispatcher: EventBus) {

    val loginEvents: Subject<Login> = PublishSubject.create()
    private val loginRepository = LoginRepository(apiService, preferences, driverRepository,
            networkRepository, logger, loginEvents)
    private var logoutRequest: Disposable? = null

    init {
        // Each unauthorized event reaches subscribers on the main thread as a LOGOUT.
        interceptor.unauthorizedEvents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loginEvents.onNext(Login(Login.Type.LOGOUT)) }

        eventDispatcher.addHandler { event ->
            if (DriverEvent.EventType.LOGOUT == event.type) {
                loginEvents.onNext(Login(Login.Type.LOGOUT))
                logger.logError("Logged out (401)")
            }
        }
    }

    fun login(countryDiallingCode: String, phoneNumber: String, password: String) {
        loginRepository.login(countryDiallingCode, phoneNumber, password)
    }

    fun isLoggedIn(): Boolean = preferences.serverAccessToken != null

    fun logout(callServer: Boolean) {
        // The token is read before preferences.clear(), so the server logout call can still send
        // it.
        val sessionToken = preferences.serverAccessToken
        preferences.clear()
        loginEvents.onNext(Login(Login.Type.LOGOUT))
        // Resets the state machine, which emits a START state event.
        stateModel.start()
        logger.logError("Logged out")
        // The server is called only when asked, when no logout call is already in flight and when
        // a token existed. For example, logout(true) with no stored token only clears the local
        // session.
        if (callServer && logoutRequest == null &&
                sessionToken != null) {

            logoutRequest = apiService.logout(sessionToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The guard is released on both success and error, so a later logout can
                        // call the server again.
                        logoutRequest = null
                    }) {
                        logoutRequest = null
                    }
        }
    }
}
