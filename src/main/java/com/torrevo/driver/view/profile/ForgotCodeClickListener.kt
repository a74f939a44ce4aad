/*
 * Opens the forgot-code screen above the profile screen when the driver taps the account card's
 * second row.
 */
package com.torrevo.driver.view.profile

import android.content.Intent
import android.view.View
import com.torrevo.driver.view.entry.ForgotCodeActivity

internal class ForgotCodeClickListener(private val activity: ProfileActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, ForgotCodeActivity::class.java))
    }
}
