/*
 * Models a job as an immutable data class whose tasks, completed tasks, points and ETAs are lists
 * with empty defaults, and whose currentTaskIndex starts at zero. The nested Builder keeps the
 * same fields in mutable private variables. It can be seeded from an existing Job and turns its
 * fields back into a Job in build().
 */
package com.torrevo.driver.model

import java.util.Date

data class Job(
    val id: String,
    val jobType: JobType = JobType.JOB,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val tasks: List<JobTask> = listOf(),
    val completedTasks: List<JobTask> = listOf(),
    val currentTaskIndex: Int = 0,
    val points: List<Point> = listOf(),
    val etas: List<Eta> = listOf(),
    val showSpotRentalAgreementLink: Boolean = false
) {
    /**
     * Each setter uses apply and returns this same Builder, so calls can be chained before
     * build().
     */
    class Builder {
        private var _id: String? = null
        private var _jobType = JobType.JOB
        private var _createdAt: Date? = null
        private var _updatedAt: Date? = null
        private var _tasks = emptyList<JobTask>()
        private var _completedTasks = emptyList<JobTask>()
        private var _points: List<Point> = emptyList()
        private var _currentTaskIndex = 0
        private var _etas: List<Eta> = emptyList()

        constructor()
        /**
         * Copies every field from the given job except showSpotRentalAgreementLink, which the
         * Builder does not hold.
         */
        constructor(job: Job) : this() {
            _id = job.id
            _jobType = job.jobType
            _createdAt = job.createdAt
            _updatedAt = job.updatedAt
            _points = job.points
            _tasks = job.tasks
            _completedTasks = job.completedTasks
            _currentTaskIndex = job.currentTaskIndex
            _etas = job.etas
        }

        fun id(id: String) = apply { _id = id }

        fun jobType(jobType: JobType) = apply { _jobType = jobType }

        fun createdAt(date: Date) = apply { _createdAt = date }

        fun updatedAt(date: Date) = apply { _updatedAt = date }

        fun points(points: List<Point>) = apply { _points = points }

        fun tasks(tasks: List<JobTask>) = apply { _tasks = tasks }

        fun completedTasks(tasks: List<JobTask>) = apply { _completedTasks = tasks }

        fun currentTaskIndex(taskIndex: Int) = apply { _currentTaskIndex = taskIndex }

        fun etas(etas: List<Eta>) = apply { _etas = etas }

        /**
         * Throws IllegalArgumentException when no id was set, either through id() or by copying a
         * job. Every other field falls back to the Builder's defaults, such as JobType.JOB and
         * empty lists.
         */
        fun build() =
            Job(
                id = _id ?: throw IllegalArgumentException("Job id cannot be null"),
                jobType = _jobType,
                createdAt = _createdAt,
                updatedAt = _updatedAt,
                tasks = _tasks,
                completedTasks = _completedTasks,
                currentTaskIndex = _currentTaskIndex,
                points = _points,
                etas = _etas
            )
    }
}
