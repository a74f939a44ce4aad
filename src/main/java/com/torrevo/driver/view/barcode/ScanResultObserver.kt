package com.torrevo.driver.view.barcode

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R

/**
 * Handles the result of claiming a job from a scanned barcode.
 */
class ScanResultObserver<T>(private val activity: ScanBarcodeActivity) : Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>) {
        // A null result, an error or an empty payload each count as a wrong delivery.
        if (resource == null || resource.hasError() || !resource.hasData()) {
            activity.showErrorMessage(R.string.barcode_wrong_delivery_error)
        } else {
            // Only a result that holds data moves on to the next step.
            activity.next()
        }
    }
}
