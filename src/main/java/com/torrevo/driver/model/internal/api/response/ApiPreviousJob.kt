/*
 * Maps a previous-job record from the API, with all three fields declared non-null, into the
 * domain PreviousJob. The status string is converted through PreviousJobStatus.from.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.PreviousJob
import com.torrevo.driver.model.PreviousJobStatus
import com.google.gson.annotations.SerializedName

internal class ApiPreviousJob(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("fleetContact")
    val fleetContact: String
) {

    fun toPreviousJob(): PreviousJob = PreviousJob(
        id = id,
        status = PreviousJobStatus.from(status),
        fleetContact = fleetContact
    )
}
