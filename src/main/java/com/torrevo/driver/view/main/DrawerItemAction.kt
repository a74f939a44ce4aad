package com.torrevo.driver.view.main

import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import com.torrevo.driver.ViewIds
import com.torrevo.driver.view.about.AboutActivity
import com.torrevo.driver.view.balance.BalanceHistoryActivity
import com.torrevo.driver.view.barcode.BarcodeScanMode
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity
import com.torrevo.driver.view.language.LanguageActivity
import com.torrevo.driver.view.settings.SettingsActivity
import com.torrevo.driver.view.supervisor.CallSupervisorActivity
import com.torrevo.driver.view.support.ReportProblemActivity

/**
 * Opens the screen of a drawer entry and closes the drawer (the claim entries open the scanner for
 * its result); the debug entries start or stop the debug location tracking instead.
 */
class DrawerItemAction(private val activity: BaseMainActivity) : (NavigationItem) -> Unit {
    override fun invoke(item: NavigationItem) {
        // The drawer closes first for every entry, including the debug entries that open no
        // screen.
        activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
        val intent: Intent = when (item) {
            NavigationItem.MY_EARNINGS -> BalanceHistoryActivity.createIntent(activity)
            NavigationItem.HISTORY -> DeliveryHistoryActivity.createIntent(activity)
            // Each scan mode starts with an empty list of codes; the mode decides what the scanner
            // does.
            NavigationItem.CLAIM_DELIVERY -> ScanBarcodeActivity.createIntent(activity, ArrayList(), BarcodeScanMode.CLAIM_DELIVERY)
            NavigationItem.CLAIM_RIDE -> ScanBarcodeActivity.createIntent(activity, ArrayList(), BarcodeScanMode.CLAIM_RIDE)
            NavigationItem.SHUTTLE_CHECKER -> ScanBarcodeActivity.createIntent(activity, ArrayList(), BarcodeScanMode.SHUTTLE_MODE)
            NavigationItem.CALL_SUPERVISOR -> CallSupervisorActivity.newIntent(activity)
            NavigationItem.REPORT_PROBLEM -> ReportProblemActivity.newIntent(activity, activity.driverPhotoUrl, activity.driverFullName)
            NavigationItem.LANGUAGE -> LanguageActivity.createIntent(activity)
            NavigationItem.SETTINGS -> SettingsActivity.createIntent(activity)
            NavigationItem.ABOUT -> AboutActivity.createIntent(activity)
            NavigationItem.GET_DEBUG_LOCATION -> {
                // Status and tracking both use the application context, so they are not tied to
                // this activity.
                activity.debugLocationViewModel.getLocationStatus(activity.application)
                    .observe(activity, LocationStatusDialogObserver(activity))
                activity.debugLocationViewModel.startLocationTracking(activity.application)
                // The debug entries return here because they start no activity.
                return
            }
            NavigationItem.CLEAR_DEBUG_LOCATION -> {
                activity.debugLocationViewModel.stopLocationTracking(activity.application)
                return
            }
        }
        // A claim scan returns its code to the main screen, which then offers to claim that order.
        if (item == NavigationItem.CLAIM_DELIVERY || item == NavigationItem.CLAIM_RIDE) {
            // Only the claim entries wait for a result; the shuttle checker starts like any other
            // screen.
            activity.startActivityForResult(intent, MainActivity.REQUEST_CLAIM_SCAN)
        } else {
            activity.startActivity(intent)
        }
    }
}
