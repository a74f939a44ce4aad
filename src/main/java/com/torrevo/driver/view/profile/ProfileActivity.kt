/*
 * Shows the driver's profile as a photo, a name and two cards, and offers logout from the menu.
 * onCreate builds the two view models and starts observing driver data. onStart asks for a fresh
 * driver every time the screen becomes visible. The observer then calls back through the
 * companion, either to bind the data or to show an error toast. Binding fills the first card with
 * rating and vehicle, and the second with the phone number and a masked row that opens the
 * forgot-code screen.
 */
package com.torrevo.driver.view.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.model.Driver
import com.torrevo.driver.events.session.LoginPresenter
import com.torrevo.driver.view.entry.LoginActivity
import com.torrevo.driver.view.widget.RoundImageView
import com.torrevo.driver.viewmodel.DriverViewModel
import com.torrevo.driver.viewmodel.ToastViewModel as NotificationViewModel
import java.util.Locale

class ProfileActivity : BaseActivity() {

    /**
     * Lets DriverObserver reach the private bindDriver and notificationViewModel members without
     * making them public.
     */
    companion object {

        fun showDriver(activity: ProfileActivity, driver: Driver) {
            activity.bindDriver(driver)
        }

        fun getNotificationViewModel(activity: ProfileActivity): NotificationViewModel {
            return activity.notificationViewModel
        }
    }

    /**
     * Not assigned anywhere in this class, so logout depends on the appComponent injection in
     * onCreate having filled it.
     */
    lateinit var entryPresenter: LoginPresenter
    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var driverViewModel: DriverViewModel
    private lateinit var driverCardHolder: ProfileCardViewHolder
    private lateinit var accountCardHolder: ProfileCardViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        DriverApplication.appComponent.inject(this)
        // Both view models are scoped to this activity through viewModelFactory, so they survive
        // configuration changes.
        notificationViewModel = ViewModelProvider(this, viewModelFactory).get(NotificationViewModel::class.java)
        driverViewModel = ViewModelProvider(this, viewModelFactory).get(DriverViewModel::class.java)
        // LiveData delivers values only once the activity is started, so by the time the observer
        // runs, both card holders below already exist.
        driverViewModel.driverLiveData.observe(this, DriverObserver(this))
        setupToolbar(R.string.profile_toolbar_title, true)
        driverCardHolder = ProfileCardViewHolder(findViewById(R.id.profile_card_view1))
        accountCardHolder = ProfileCardViewHolder(findViewById(R.id.profile_card_view2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home ->
                finish()
            // Ends the session, closes this screen, then opens login; the call still falls through
            // to the superclass return below.
            R.id.action_logout -> {
                entryPresenter.logout(true)
                finish()
                startActivity(LoginActivity.createIntent(this))
            }
        }

        // Returned for every item, handled or not, so the base class also sees home and logout
        // selections.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each return to the foreground, so the profile reloads after the forgot-code
        // screen or any other screen closes.
        driverViewModel.refreshDriver()
    }

    /**
     * Reached only through showDriver on a successful result, and it rewrites every field, so
     * repeated refreshes simply overwrite the previous driver.
     */
    private fun bindDriver(driver: Driver) {

        val roundImageView = findViewById<RoundImageView>(ViewIds.round_image_view)
        roundImageView.setImageUrl(driver.photoUrl)

        val nameTextView = findViewById<TextView>(ViewIds.profile_name)
        nameTextView.text = driver.fullName

        // Card view 1
        driverCardHolder.title.text = resources.getString(R.string.profile_card_title1)
        driverCardHolder.subtitle1.text = resources.getString(R.string.profile_card1_subtitle1)
        // Shows one decimal in the device locale; for example, a rating of 4.66 becomes "4.7" in
        // English and "4,7" in German.
        driverCardHolder.text1.text =
            String.format(Locale.getDefault(), "%1\$.1f", driver.rating)
        driverCardHolder.subtitle2.text = resources.getString(R.string.profile_card1_subtitle2)
        driverCardHolder.text2.text = driver.vehicleName
        driverCardHolder.arrow.visibility = View.GONE

        // Card view 2
        accountCardHolder.title.text = resources.getString(R.string.profile_card_title2)
        accountCardHolder.subtitle1.text = resources.getString(R.string.profile_card2_subtitle1)
        // A fixed US locale keeps the output stable whatever the device language; for example,
        // "+1" and "5550100" give "+1 5550100".
        val phone = String.format(
            Locale.US,
            "%1\$s %2\$s",
            driver.countryDiallingCode,
            driver.phoneNumber
        )
        // Forced left-to-right so the dialling code stays before the number in right-to-left
        // layouts.
        accountCardHolder.text1.textDirection = View.TEXT_DIRECTION_LTR
        accountCardHolder.text1.text = phone
        accountCardHolder.subtitle2.text = resources.getString(R.string.profile_card2_subtitle2)
        // Shows the same eight asterisks for every driver; no driver field feeds this row.
        accountCardHolder.text2.text = "********"
        val color = ContextCompat.getColor(this, R.color.colorAccent)
        accountCardHolder.arrow.setColorFilter(color)
        // Only the account card shows the tinted arrow, which marks its second row as tappable.
        accountCardHolder.arrow.visibility = View.VISIBLE
        // Setting a new listener on each bind replaces the previous one, so repeated binds never
        // stack listeners.
        accountCardHolder.secondRowView.setOnClickListener(ForgotCodeClickListener(this))
    }
}
