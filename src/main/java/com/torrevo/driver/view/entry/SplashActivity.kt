package com.torrevo.driver.view.entry

import android.content.Intent
import android.os.Bundle
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.events.session.LoginPresenter
import com.torrevo.driver.events.session.SessionState
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.view.main.MainActivity

/**
 * Launcher screen: checks that Play Services and Google Maps are present, then sends a logged-in
 * driver to the main screen and anyone else to login. A failed check leaves ServiceChecker's
 * dialog up, which finishes this screen.
 */
class SplashActivity : BaseActivity() {

    lateinit var entryPresenter: LoginPresenter
    lateinit var logPresenter: LogMessageUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before openNextScreen reads entryPresenter.
        DriverApplication.appComponent.inject(this)

        val serviceChecker = ServiceChecker(this)
        // Maps is checked only once Play Services passed, so at most one dialog shows.
        if (serviceChecker.isPlayServicesAvailable() && serviceChecker.isMapsInstalled()) {
            // When a check fails, no next screen opens; the checker's dialog stays in charge.
            openNextScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("SplashActivity"))
    }

    override fun onStop() {
        super.onStop()
        logPresenter.logMessage(VisibilityMessages.describeHidden("SplashActivity"))
    }

    private fun openNextScreen() {
        // Only LOGGED_IN goes to the main screen; every other session state goes to login.
        val intent = if (entryPresenter.getState() == SessionState.LOGGED_IN) {
            Intent(this, MainActivity::class.java)
        } else {
            LoginActivity.createIntent(this)
        }
        startActivity(intent)
        // Finished so Back never returns to this screen.
        finish()
    }
}
