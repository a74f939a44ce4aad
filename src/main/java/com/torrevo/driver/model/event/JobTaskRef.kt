/*
 * Identifies a task in a completion payload by its id, sent as _id, and by the action's string
 * form.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.model.JobTask
import com.google.gson.annotations.SerializedName

internal class JobTaskRef(
    @SerializedName("_id")
    private val id: String,
    @SerializedName("action")
    private val action: String
) {
    constructor(jobTask: JobTask) : this(jobTask.id, jobTask.action.action)
}
