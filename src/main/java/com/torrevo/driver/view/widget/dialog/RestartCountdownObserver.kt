/*
 * Rewrites the restart dialog's message with each countdown value the view model emits.
 */
package com.torrevo.driver.view.widget.dialog

import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds

class RestartCountdownObserver<T : Any>(val dialog: RestartAppDialog) : Observer<Resource<T>?> {
    override fun onChanged(it: Resource<T>?) {
        // Null, errored or empty resources are ignored. Data is cast to Number and cut to an Int,
        // so 3.7 becomes 3, and values of zero or below leave the last message in place.
        if (it?.hasError() == false && it.hasData()) {
            (it.requireData as Number).toInt().toLong().let {
                if (it > 0) dialog.requireView().findViewById<TextView>(ViewIds.text_view_message).text = dialog.getString(R.string.restart_app_dialog_message, it)
            }
        }
    }

}
