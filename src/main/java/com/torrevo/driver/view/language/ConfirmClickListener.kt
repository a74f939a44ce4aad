/*
 * Routes every click it receives to the activity's confirmSelection and ignores which view was
 * clicked.
 */
package com.torrevo.driver.view.language

import android.view.View

class ConfirmClickListener(private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.confirmSelection()
    }
}
