/*
 * Shows the about screen. It sets a toolbar with a back arrow and fills two text views: one with
 * the version name, and one with a build line made of a numeric build value, the server
 * configuration name from ServerConfigViewModel and the build type. A companion factory builds the
 * Intent that opens the screen.
 */
package com.torrevo.driver.view.about

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.BuildConfig
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.viewmodel.ServerConfigViewModel
import java.util.Locale

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        DriverApplication.appComponent.inject(this)

        setupToolbar(R.string.about_toolbar_title, true)
        bindVersionInfo()
    }

    private fun bindVersionInfo() {
        findViewById<TextView>(ViewIds.about_version_name)
            .text = getString(R.string.about_version_name, "2.9.20")

        val viewModel = ViewModelProvider(this, viewModelFactory).get(ServerConfigViewModel::class.java)
        val serverConfig = viewModel.getServerConfiguration()
        // Locale.US keeps the numeric argument in Western digits whatever the device language is.
        findViewById<TextView>(ViewIds.about_build_name)
            .text = String.format(
            Locale.US,
            getString(R.string.about_build_name),
            2920,
            serverConfig.name,
            BuildConfig.BUILD_TYPE
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, but the call still returns the superclass result.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Activity) =
            Intent(context, AboutActivity::class.java)
    }

}
