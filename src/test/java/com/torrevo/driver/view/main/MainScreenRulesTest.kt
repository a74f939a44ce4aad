package com.torrevo.driver.view.main

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torrevo.driver.R
import com.torrevo.driver.model.Action
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.language.LanguageActivity
import com.torrevo.driver.view.main.action.ActionFragmentFactory
import com.torrevo.driver.view.main.cashpayment.CantPayCashDialogSetup
import com.torrevo.driver.view.widget.CountdownTimer
import com.torrevo.driver.view.widget.InfoPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Rules the main screen's jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class MainScreenRulesTest {

    @Test
    fun languageScreenOpensOnlyUntilALanguageIsConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)

        Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
            .findViewById<View>(R.id.button_confirm).performClick()
        main.pause().stop().restart().start().resume()

        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun signatureScreenComesWithTheIdItRequires() {
        val fragment = ActionFragmentFactory().createFragment(Action.GET_SIGNATURE, false)!!

        assertNotNull(fragment.requireArguments().getString("signature-id"))
    }

    private fun themedActivity() =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun dialogLauncherDismissesTheDialogItShowed() {
        val activity = themedActivity()
        val launcher = CantPayCashDialogSetup(activity.supportFragmentManager, "dialog-cant-pay-cash") { _, _ -> }
        launcher.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(launcher.findDialog())

        launcher.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(launcher.findDialog())
    }

    @Test
    fun tapOnTheInfoPanelContentReachesThePanelListener() {
        val panel = InfoPanel(themedActivity())
        var taps = 0
        panel.setOnClickListener { taps++ }

        panel.getChildAt(0).performClick()

        assertEquals(1, taps)
    }

    @Test
    fun restartedCountdownTicksDownToZero() {
        val ticks = ArrayList<Int>()
        CountdownTimer(0, 100) { ticks.add(it) }.restart(300)

        ScreenTestApp.waitUntil { ticks.lastOrNull() == 0 }
    }
}
