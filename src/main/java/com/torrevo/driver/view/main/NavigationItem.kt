/*
 * Lists the entries of the main navigation menu, each tied to the string resource used as its
 * label. NavigationItemViewHolder reads labelRes to set the row text, and clicks report the enum
 * value itself.
 */
package com.torrevo.driver.view.main

import androidx.annotation.StringRes
import com.torrevo.driver.R

enum class NavigationItem(@StringRes val labelRes: Int) {
    MY_EARNINGS(R.string.main_nav_earnings),
    HISTORY(R.string.main_nav_history),
    CLAIM_DELIVERY(R.string.main_nav_claim_delivery),
    CLAIM_RIDE(R.string.main_nav_claim_ride),
    SHUTTLE_CHECKER(R.string.main_nav_shuttle_checker),
    CALL_SUPERVISOR(R.string.main_nav_call_supervisor),
    REPORT_PROBLEM(R.string.main_nav_report_problem),
    LANGUAGE(R.string.main_nav_language),
    SETTINGS(R.string.main_nav_settings),
    ABOUT(R.string.main_nav_about),
    GET_DEBUG_LOCATION(R.string.main_nav_get_debug_location),
    CLEAR_DEBUG_LOCATION(R.string.main_nav_clear_debug_location),
}
