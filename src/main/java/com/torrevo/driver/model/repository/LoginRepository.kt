/*
 * Drives the login flow. login checks the in-progress flag and the network, then requestLogin
 * sends the credentials on the io scheduler and delivers results on the main thread. A received
 * token leads to loadDriverConfig. Failures go through resetSession, which clears the stored token
 * and config and publishes a LOGIN event carrying the error.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import com.torrevo.driver.model.Login
import com.torrevo.driver.model.exception.NoNetworkException
import com.torrevo.driver.model.internal.api.request.ApiLoginRequest
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

class LoginRepository(
    private val apiService: DriverApiDelegate,
    val preferences: Preferences,
    internal val driverRepository: DriverRepository,
    private val networkRepository: NetworkMonitor,
    internal val logger: DriverLogger,
    internal val loginSubject: Subject<Login>
) {

    /**
     * Set to true by requestLogin and cleared by resetSession; while it is true, login returns
     * without doing anything.
     */
    internal var loginInProgress: Boolean = false

    fun login(countryDiallingCode: String, phoneNumber: String, password: String) {
        if (loginInProgress) {
            return
        }
        if (networkRepository.isNetworkConnected()) {
            requestLogin(countryDiallingCode, phoneNumber, password)
        } else {
            // Without a network no request is made; the session is reset with a NoNetworkException
            // so that subscribers still receive a LOGIN event.
            resetSession(NoNetworkException())
        }
    }

    fun resetSession(e: Exception?) {
        loginInProgress = false
        preferences.serverAccessToken = null
        preferences.driverConfig = null
        // A null error is replaced by a generic IllegalArgumentException, so every LOGIN event
        // published here carries an error.
        loginSubject.onNext(Login(Login.Type.LOGIN, e ?: IllegalArgumentException("Unknown error occurred")))
    }

    fun loadDriverConfig(): Disposable {
        return apiService.getDriverConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoginSuccessConsumer(this),
                LoginFailureConsumer(this)
            )
    }

    @SuppressLint("CheckResult")
    private fun requestLogin(countryDiallingCode: String, phoneNumber: String, password: String) {
        loginInProgress = true
        apiService.login(ApiLoginRequest(countryDiallingCode, phoneNumber, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoginTokenConsumer(this),
                LoginRequestErrorConsumer(this)
            )
    }
}
