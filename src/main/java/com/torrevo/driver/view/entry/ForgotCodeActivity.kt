package com.torrevo.driver.view.entry

import android.os.Bundle
import android.view.MenuItem
import com.torrevo.driver.R
import com.torrevo.driver.base.BaseActivity

/**
 * Tells a driver who forgot the PIN code how to get a new one; opened from the profile screen.
 */
class ForgotCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_code)
        setupToolbar(R.string.forgot_code_title, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen and returns to the one that opened it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
