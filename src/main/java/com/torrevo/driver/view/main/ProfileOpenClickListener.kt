/*
 * Clicks start the profile screen as a new activity, with the main activity serving as both the
 * context and the starter.
 */
package com.torrevo.driver.view.main

import android.content.Intent
import android.view.View
import com.torrevo.driver.view.profile.ProfileActivity

class ProfileOpenClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }
}
