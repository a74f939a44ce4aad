/*
 * Lists the selectable languages and stores the user's choice. Tapping a row puts that language in
 * the view model and recreates the activity, so the list is rebuilt with the new row marked. The
 * confirm button and the toolbar up arrow both go through confirmSelection, which saves the
 * language, enables the preference and finishes with RESULT_OK. Back closes the whole task unless
 * the view model reports the preference enabled.
 */
package com.torrevo.driver.view.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.viewmodel.SettingsViewModel

class LanguageActivity : BaseActivity() {

    /**
     * This is lateinit and is only assigned in onCreate. LanguageSelectedAction reads it through
     * the activity, so touching it before onCreate throws.
     */
    internal lateinit var languageViewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_language)

        DriverApplication.appComponent.inject(this)
        // The up arrow shows unless the launching intent set disableUpButton to true.
        setupToolbar(R.string.language_title, !intent.getBooleanExtra("disableUpButton", false))
        languageViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager

        // The adapter marks the row whose code matches the view model's current language. Row
        // clicks end in LanguageSelectedAction, which recreates this activity.
        val adapter = LanguageAdapter(LanguageCatalog.getLanguages(), languageViewModel.getLanguage(), LanguageSelectedAction(this))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        findViewById<Button>(R.id.button_confirm).setOnClickListener(ConfirmClickListener(this))
    }

    override fun onBackPressed() {
        // While the preference is not enabled, back ends every activity in the task instead of
        // returning to the previous screen.
        if (languageViewModel.isPreferenceEnabled())
            super.onBackPressed()
        else
            finishAffinity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow confirms the current choice rather than only navigating back.
        if (item.itemId == android.R.id.home) {
            confirmSelection()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Saving comes first. Enabling the preference afterwards makes later back presses behave
     * normally, and RESULT_OK tells the caller a language was confirmed.
     */
    internal fun confirmSelection() {
        languageViewModel.saveLanguage()
        languageViewModel.setPreferenceEnabled(true)

        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object LanguageLauncher {
        /**
         * disableUpButton defaults to false, so the up arrow shows unless the caller hides it.
         */
        fun createIntent(context: Context, disableUpButton: Boolean = false): Intent {
            return Intent(context, LanguageActivity::class.java).putExtra("disableUpButton", disableUpButton)
        }
    }

}
