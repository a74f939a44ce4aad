/*
 * On click, calls onJobCancelled on the injected presenter of the cancelled-job fragment.
 */
package com.torrevo.driver.view.main.overlay

import android.view.View

class ResumeButtonListener(private val fragment: JobCanceledFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.jobPresenter.onJobCancelled()
    }
}
