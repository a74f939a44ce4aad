/*
 * Converts the combined driver state response into DriverState by running the driver and both jobs
 * through their own converters.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.DriverState
import com.google.gson.annotations.SerializedName
import java.util.Date

internal class ApiDriverState(
    @SerializedName("driver")
    val driver: ApiDriver,
    @SerializedName("activeJob")
    val activeJob: ApiJob?,
    @SerializedName("previousJob")
    val previousJob: ApiPreviousJob?,
    @SerializedName("updatedAt")
    val updatedAt: Date?
) {
    /**
     * A missing active or previous job stays null, and updatedAt passes through as the Date read.
     */
    fun toDriverState(): DriverState = DriverState(
        driver.toDriver(),
        activeJob?.toJob(),
        previousJob?.toPreviousJob(),
        updatedAt
    )
}
