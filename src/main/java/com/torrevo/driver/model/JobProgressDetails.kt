/*
 * Carries the tasks of a job's progress, an optional job type and a spot rental agreement flag,
 * and passes them between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay in step field by field, because a Parcel is read back in
 * exactly the order it was written.
 */
package com.torrevo.driver.model

import android.os.Parcel
import android.os.Parcelable

data class JobProgressDetails(private val tasks: List<JobProgressTask>, private val type: JobType? = null, val showSpotRentalAgreement: Boolean = false) : Parcelable {
    /**
     * Returns a fresh ArrayList copy on each read, so callers cannot change the held task list
     * through it.
     */
    val progressTasks: List<JobProgressTask>
        get() = ArrayList(tasks)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tasks.size)
        for (task in tasks) {
            task.writeToParcel(dest, 0)
        }
        // Writes 1 and then the enum name when a type is present, and only 0 when it is absent.
        // The reader checks this flag before it reads a string.
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (showSpotRentalAgreement) 1 else 0)
    }

    val isRide: Boolean
        get() = type == JobType.RIDE

    fun getRideId(): String? {
        // Picks the first task whose deliveries list is non-empty and returns the id of its first
        // delivery, or null when no task has deliveries.
        val taskWithData = tasks.find { it.deliveries?.isNotEmpty() == true }
        return taskWithData?.deliveries?.firstOrNull()?.id
    }

    class Creator : Parcelable.Creator<JobProgressDetails?> {
        override fun createFromParcel(source: Parcel): JobProgressDetails {
            val taskSize = source.readInt()

            val taskList = mutableListOf<JobProgressTask>()

            repeat(taskSize) {
                taskList.add(JobProgressTask.CREATOR.createFromParcel(source))
            }

            val hasType = source.readInt() != 0
            val type = if (hasType) JobType.valueOf(source.readString()) else null

            val showSpotRentalAgreement = source.readInt() != 0

            return JobProgressDetails(taskList, type, showSpotRentalAgreement)
        }

        override fun newArray(size: Int): Array<JobProgressDetails?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
