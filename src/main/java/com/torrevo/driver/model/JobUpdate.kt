package com.torrevo.driver.model

import com.torrevo.driver.model.exception.JobUpdateException
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.util.findTaskInProgressFromCompletedTasks
import com.torrevo.driver.util.findTaskInProgressFromStartingIndex
import com.torrevo.driver.util.isCurrentTaskAheadOf

/**
 * Given a job and an updated copy of the same job, figure out if anything has changed.
 */
class JobUpdate(val updatedJob: Job, private val logger: DriverLogger) {

    /**
     * Null when the task in progress is unchanged, when the original job is ahead, or when new
     * tasks were appended after completion.
     */
    var currentJobTaskUpdate: JobTaskUpdate? = null
        private set

    var otherTaskUpdated = false
        private set

    /**
     * With an empty original task list nothing is compared, so both flags keep their defaults.
     */
    constructor(originalJob: Job, updatedJob: Job, logger: DriverLogger): this(updatedJob, logger) {
        if (originalJob.tasks.isNotEmpty()) {
            when {
                // every original task is completed and the updated job has extra tasks.
                thereAreNewTasksAfterJobCompletion(originalJob) -> {
                    currentJobTaskUpdate = null
                    otherTaskUpdated = true
                }
                else -> computeJobUpdate(originalJob)
            }
        }
    }

    /**
     * Throws JobUpdateException, after logging it as a crash, if either job has no task in
     * progress.
     */
    private fun assertData(originalJob: Job): JobTask {
        updatedJob.findTaskInProgressFromStartingIndex().assertNotNull("Updated task in progress is null", originalJob, updatedJob)
        return originalJob.findTaskInProgressFromCompletedTasks().assertNotNull("Original task in progress is null", originalJob, updatedJob)
    }

    private fun JobTask?.assertNotNull(message: String, originalJob: Job, updatedJob: Job) = this ?: run {
        JobUpdateException(message, originalJob, updatedJob).also { logger.logCrash(it) }.run { throw this }
    }

    /**
     * Compute the new job update based on the original and new job.
     */
    private fun computeJobUpdate(originalJob: Job) {
        val taskInProgress = assertData(originalJob)
        // if this is true, a change to the task in progress is not reported as the current task update
        val originalTaskIsAhead = originalJob.isCurrentTaskAheadOf(updatedJob)

        // note: we may have different number of tasks. these should match up but we don't know if they do or not.

        val originalTasksNotMatched = originalJob.tasks.toMutableList()
        val updatedTasksNotMatched = updatedJob.tasks.toMutableList()

        // go over all tasks and find differences
        originalJob.tasks.forEachIndexed { originalTaskIndex, originalTask ->
            val updatedTask = updatedJob.tasks.getOrNull(originalTaskIndex)
            // Stays false when the updated job has no task at this index.
            var updated: Boolean = false
            if (updatedTask != null) {
                // the original task matches a new one. Remove both sides of the pairing.
                originalTasksNotMatched.remove(originalTask)
                updatedTasksNotMatched.remove(updatedTask)

                // do we have a difference between the two tasks?
                val jobTaskUpdate = createJobTaskUpdate(originalTask, updatedTask, originalJob)
                // a change to the task in progress becomes the current task update; a change to any other task counts as another update.
                updated = when (originalTask) {
                    taskInProgress -> {
                        if (!originalTaskIsAhead && jobTaskUpdate.isUpdated) {
                            currentJobTaskUpdate = jobTaskUpdate
                        }
                        // The task in progress never sets otherTaskUpdated; its change is reported
                        // only through currentJobTaskUpdate.
                        false
                    }
                    else -> jobTaskUpdate.isUpdated
                }
            }

            // Kept once set, so a change to any other task is reported, not only the last one's.
            otherTaskUpdated = otherTaskUpdated || updated
        }
        otherTaskUpdated = otherTaskUpdated || originalTasksNotMatched.isNotEmpty() || updatedTasksNotMatched.isNotEmpty()
    }

    private fun createJobTaskUpdate(originalTask: JobTask, updatedTask: JobTask, originalJob: Job) =
            JobTaskUpdate(originalTask, updatedTask, originalJob.points, updatedJob.points)

    /**
     * Example: original has 3 tasks, all 3 completed, updated has 4, so true.
     */
    private fun thereAreNewTasksAfterJobCompletion(originalJob: Job) =
            originalJob.tasks.count() == originalJob.completedTasks.count()
                    && updatedJob.tasks.count() > originalJob.tasks.count()
}
