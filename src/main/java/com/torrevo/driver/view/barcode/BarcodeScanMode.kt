package com.torrevo.driver.view.barcode

/**
 * Constants passed in to indicate a type of scanning
 */
enum class BarcodeScanMode {
    /**
     * How the scan screen acts on a scanned code.
     */
    CLAIM_DELIVERY_IN_JOB,
    CLAIM_DELIVERY,
    CLAIM_RIDE,
    /**
     * Only this mode validates a code without claiming an order.
     */
    SHUTTLE_MODE
}
