/*
 * Each click closes the current job through the injected presenter of the new-job fragment.
 */
package com.torrevo.driver.view.main.overlay

import android.view.View

class PositiveButtonListener(private val fragment: NewJobFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.jobPresenter.closeJob()
    }
}
