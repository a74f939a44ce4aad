/*
 * Dismisses the given job update dialog, then asks its presenter to dismiss the update dialog.
 */
package com.torrevo.driver.view.widget.dialog

import android.view.View

class JobDialogClickListener(private val dialog: JobUpdateDialog) : View.OnClickListener {
	override fun onClick(v: View?) {
		dialog.run {
			dismiss()
			jobPresenter.dismissUpdateDialog()
		}
	}
}
