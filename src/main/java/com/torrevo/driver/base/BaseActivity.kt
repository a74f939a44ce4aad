/*
 * Shared base for the app's activities. It wraps each attached context for locale and fonts, locks
 * the screen to portrait, and offers two helpers that install the layout's toolbar as the support
 * action bar. Both helpers look up ViewIds.toolbar and ViewIds.text_view_custom_title, so they
 * only work after the subclass has set a content view that contains both views.
 */
package com.torrevo.driver.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torrevo.driver.LocaleContextWrapper
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.util.getVersionLabel
import com.torrevo.driver.util.setTextStyle
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Nothing in this class assigns it; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The title goes into the custom title view while the action bar's own title is hidden, so
     * that view is the only title shown; enableUp toggles the up arrow.
     */
    protected fun setupToolbar(@StringRes title: Int, enableUp: Boolean) {
        findViewById<TextView>(ViewIds.text_view_custom_title).setText(title)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(enableUp)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // LocaleContextWrapper wraps the base context first and Calligraphy wraps the result, so
        // the font wrapper sits outermost.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextWrapper.wrapContext(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, so subclasses stay in portrait unless they change it after
        // calling super.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Shows the logo and up arrow, turns the custom title view into a small version label with
     * equal start and end padding, and returns the toolbar for further setup.
     */
    protected fun setupLogoToolbar(): Toolbar {
        findViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setLogo(R.drawable.ic_toolbar_logo)
        }

        val textView: TextView = findViewById(ViewIds.text_view_custom_title)
        textView.setTextStyle(R.style.Text_ToolbarTitleSmall)
        val horizontalPadding: Int = textView.resources.getDimensionPixelSize(R.dimen.main_version_padding_start)
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        textView.text = getVersionLabel(this)

        return findViewById<Toolbar>(ViewIds.toolbar)
    }
}
