/*
 * Opens a job's contract PDF. buildContractUrl combines the id from a card click with the
 * configured server URL, and the result goes to openPdfFromUrl.
 */
package com.torrevo.driver.view.delivery

import app.util.buildContractUrl
import com.torrevo.driver.util.openPdfFromUrl

internal class OpenJobAction(private val activity: DeliveryHistoryActivity) : (String) -> Unit {
    override fun invoke(contract: String) {
        val serverUrl = DeliveryHistoryActivity.getServerViewModel(activity).getServerConfiguration().serverUrl
        val target = buildContractUrl(serverUrl, contract)

        activity.openPdfFromUrl(target)
    }

}
