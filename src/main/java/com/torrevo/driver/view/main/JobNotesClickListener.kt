/*
 * Clicks open the job point notes through the activity's dialog manager.
 */
package com.torrevo.driver.view.main

import android.view.View

class JobNotesClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.dialogManager.showJobPointNotes()
    }
}
