package com.torrevo.driver.view.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.readAssetText
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.events.session.LoginPresenter
import com.torrevo.driver.events.session.SessionState
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.util.jsonToCountryCodeList
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.main.MainActivity
import com.torrevo.driver.view.widget.PinEditText
import retrofit2.HttpException

/**
 * Login screen: the driver picks a country code and types the phone number and PIN code, which go
 * to LoginPresenter; its errors are shown under the fields and a login opens the main screen.
 */
class LoginActivity : BaseActivity(), Broadcaster.Observer<SessionState>,
    CountryCodeViewHolder.OnCountryClickListener {

    companion object {
        /**
         * Length bounds for the phone number, which is trimmed before it is checked.
         */
        private const val PHONE_MIN_LENGTH = 5
        private const val PHONE_MAX_LENGTH = 15
        /**
         * The PIN must be exactly this long, as min and max are both CODE_LENGTH.
         */
        private const val CODE_LENGTH = 4
        private const val COUNTRY_CODES_ASSET = "country_codes.json"

        /**
         * Also started from outside an activity (logout, unauthorized access, the notification),
         * so it opens in a new task that replaces whatever was on the back stack.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    lateinit var entryPresenter: LoginPresenter
    lateinit var logPresenter: LogMessageUseCase

    private val phoneValidator = LengthBoundsValidator(PHONE_MIN_LENGTH, PHONE_MAX_LENGTH)
    private val codeValidator = LengthBoundsValidator(CODE_LENGTH, CODE_LENGTH)
    private lateinit var countryCode: CountryCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        DriverApplication.appComponent.inject(this)
        setupToolbar(R.string.login_title, false)

        // The country list comes from a JSON file bundled in the app's assets.
        val countries = readAssetText(this, COUNTRY_CODES_ASSET).jsonToCountryCodeList()
        findViewById<RecyclerView>(R.id.recycler_view_country_codes).apply {
            layoutManager = LinearLayoutManager(this@LoginActivity)
            adapter = CountryCodeAdapter(countries, this@LoginActivity)
        }
        // The first country is the initial choice, which sets countryCode before login can read
        // it; the list must not be empty.
        onCountryClick(countries[0])

        // The list opens and closes under the code it shows.
        findViewById<TextView>(R.id.text_view_country_code).setOnClickListener {
            val list = findViewById<RecyclerView>(R.id.recycler_view_country_codes)
            // Each tap flips the list between shown and gone.
            list.setVisibleOrGone(list.visibility != View.VISIBLE)
        }
        findViewById<Button>(R.id.button_login).setOnClickListener { login() }
    }

    override fun onResume() {
        super.onResume()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("LoginActivity"))
        // A driver already logged in goes straight on, without observing the presenter.
        if (entryPresenter.getState() == SessionState.LOGGED_IN) {
            openMainScreen()
            return
        }
        // Session events are observed only while resumed; onPause removes the observer.
        entryPresenter.addObserver(this)
    }

    override fun onPause() {
        entryPresenter.removeObserver(this)
        logPresenter.logMessage(VisibilityMessages.describeHidden("LoginActivity"))
        super.onPause()
    }

    override fun onCountryClick(country: CountryCode) {
        countryCode = country
        findViewById<TextView>(R.id.text_view_country_code).text = country.code
        // Picking a country also closes the list.
        findViewById<RecyclerView>(R.id.recycler_view_country_codes).visibility = View.GONE
    }

    /**
     * Both fields are checked before anything is sent; the first bad one is reported.
     */
    private fun login() {
        val phone = findViewById<EditText>(R.id.edit_text_phone).text.toString().trim()
        // The PIN is not trimmed, unlike the phone number, so spaces count toward its length.
        val code = findViewById<PinEditText>(R.id.edit_text_code).text.toString()
        when {
            !phoneValidator.isValid(phone) -> showError(getString(R.string.login_error_phone))
            !codeValidator.isValid(code) -> showError(getString(R.string.login_error_code))
            else -> {
                // Clears an error left from an earlier try.
                showError(null)
                logPresenter.logMessage("Login requested")
                // Sends the dialling code, e.g. "+44", separately from the trimmed number.
                entryPresenter.login(countryCode.code, phone, code)
            }
        }
    }

    override fun onNext(data: SessionState) {
        when (data) {
            SessionState.LOGGING_IN -> setProgressVisible(true)
            SessionState.LOGGED_IN -> openMainScreen()
            else -> setProgressVisible(false)
        }
    }

    /**
     * A request the server answered with an error means the phone number or code was refused;
     * anything else (no network, no config) is a failed login.
     */
    override fun onError(error: Throwable) {
        setProgressVisible(false)
        // The error's cause is tested, not the error itself.
        showError(getString(if (error.cause is HttpException) R.string.login_error_refused else R.string.login_error))
    }

    private fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar).setVisibleOrGone(visible)
        // The button stays disabled while a login is in progress, so it cannot be sent twice.
        findViewById<Button>(R.id.button_login).isEnabled = !visible
    }

    /**
     * A null message hides the error line.
     */
    private fun showError(message: String?) {
        findViewById<TextView>(R.id.text_view_error).apply {
            text = message
            setVisibleOrGone(message != null)
        }
    }

    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finished so Back from the main screen does not return to login.
        finish()
    }
}
