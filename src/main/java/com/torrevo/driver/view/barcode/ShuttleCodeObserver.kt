/*
 * Reports the result of a shuttle-code check on the scan screen, using its message label for both
 * invalid and valid results.
 */
package com.torrevo.driver.view.barcode

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R

/**
 * Handles the result of validating a scanned shuttle code.
 */
class ShuttleCodeObserver<T>(private val activity: ScanBarcodeActivity) : Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>) {
        // A null resource, an error or missing data all count as invalid. Otherwise the valid
        // message shows with hideErrorAfterSuccess set.
        if (resource == null || resource.hasError() || !resource.hasData()) {
            activity.showErrorMessage(R.string.shuttle_checker_code_invalid)
        } else {
            activity.showErrorMessage(R.string.shuttle_checker_code_valid, hideErrorAfterSuccess = true)
        }
    }
}
