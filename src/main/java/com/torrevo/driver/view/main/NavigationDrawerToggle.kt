/*
 * A drawer toggle that behaves like the standard one except while the drawer slides, when the
 * indicator is held at its closed position.
 */
package com.torrevo.driver.view.main

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

class NavigationDrawerToggle(private val activity: MainActivity, private val toolbar: Toolbar, hostActivity: Activity, drawerLayout: DrawerLayout, toggleToolbar: Toolbar, @StringRes openDrawerContentDescRes: Int, @StringRes closeDrawerContentDescRes: Int) : ActionBarDrawerToggle(hostActivity, drawerLayout, toggleToolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Passing 0F instead of slideOffset means sliding never moves the indicator toward its
        // open form.
        super.onDrawerSlide(drawerView, 0F)
    }
}
