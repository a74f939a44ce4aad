package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.ScheduleError
import com.google.gson.annotations.SerializedName

/**
 * Parses the error code of a scheduling status failure into a ScheduleError.
 */
class ApiStatusErrorResponse(
    @SerializedName("code") val code: String
) {

    /**
     * Matches the code exactly against three known constants. Any other value, including a
     * differently cased one, throws IllegalArgumentException instead of returning a default.
     */
    fun toScheduleError(): ScheduleError =
        when (code) {
            NOT_IN_AREA -> ScheduleError.NOT_IN_AREA
            OUTDATED_LOCATION -> ScheduleError.OUTDATED_LOCATION
            TOO_EARLY -> ScheduleError.TOO_EARLY
            else -> throw IllegalArgumentException("Invalid status code: $code")
        }

    private companion object {
        private const val NOT_IN_AREA = "NOT_IN_AREA"
        private const val OUTDATED_LOCATION = "OUTDATED_LOCATION"
        private const val TOO_EARLY = "TOO_EARLY"
    }

}
