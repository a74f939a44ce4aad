/*
 * Converts jobs between the Gson-mapped API shape and the domain Job, in both directions. The
 * secondary constructor builds the wire form from a Job, and toJob rebuilds a Job; companion
 * helpers convert each task, ETA and point along the way. Points are a map keyed by point id on
 * the wire but a list in the domain model, so an overloaded getPoints handles each direction. The
 * spot rental link flag is never written when serialising, so a Job sent through both steps comes
 * back with that flag false.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.JobType
import com.torrevo.driver.model.Point
import com.google.gson.annotations.SerializedName
import java.util.Date

class ApiJob(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val jobType: String? = null,
    @SerializedName("createdAt")
    val createdAt: Date? = null,
    @SerializedName("updatedAt")
    val updatedAt: Date? = null,
    @SerializedName("currentTaskIndex")
    val currentTaskIndex: Int = 0,
    @SerializedName("tasks")
    val tasks: List<ApiJobTask>? = null,
    @SerializedName("completedTasks")
    val completedTasks: List<ApiJobTask>? = null,
    @SerializedName("points")
    val points: Map<String, ApiPoint>? = null,
    @SerializedName("etas")
    val etas: List<ApiEta>? = null,
    @SerializedName("showSpotRentalAgreementLink")
    val showSpotRentalAgreementLink: Map<String, Boolean>? = null,
) {

    /**
     * Tasks and completed tasks are converted element by element. showSpotRentalAgreementLink is
     * left null because the domain Job's flag is not carried back into the map form.
     */
    internal constructor(job: Job) :
            this(
                id = job.id,
                jobType = job.jobType.type,
                createdAt = job.createdAt,
                updatedAt = job.updatedAt,
                currentTaskIndex = job.currentTaskIndex,
                tasks = serializeTasks(job.tasks),
                completedTasks = serializeTasks(job.completedTasks),
                points = getPoints(job.points),
                etas = job.etas.map { ApiEta(it) },
                showSpotRentalAgreementLink = null
            )

    /**
     * A missing id throws IllegalArgumentException. An unrecognised or missing type falls back to
     * JobType.JOB. Missing task, point and ETA lists become empty lists rather than null.
     */
    fun toJob(): Job = Job(
        id = requireNotNull(id) { "Job must have an id" },
        jobType = JobType.from(jobType) ?: JobType.JOB,
        createdAt = createdAt,
        updatedAt = updatedAt,
        tasks = deserializeTasks(tasks),
        completedTasks = deserializeTasks(completedTasks),
        currentTaskIndex = currentTaskIndex,
        points = points?.let { getPoints(it) } ?: emptyList(),
        etas = deserializeEtas(etas),
        // Only the value of the first entry is taken into account
        showSpotRentalAgreementLink = showSpotRentalAgreementLink?.entries?.firstOrNull()?.value ?: false,
    )

    private companion object {

        private fun serializeTasks(tasks: List<JobTask>) =
            tasks.map { jobTask -> ApiJobTask(jobTask) }

        // Keys each point by its id. If two points share an id, the later one replaces the earlier
        // one, so the map can hold fewer entries than the list.
        private fun getPoints(points: List<Point>): Map<String, ApiPoint> {
            val pointsArray: MutableMap<String, ApiPoint> = mutableMapOf()
            points.forEach { point ->
                pointsArray[point.id] = ApiPoint(point)
            }
            return pointsArray
        }

        private fun deserializeTasks(tasks: List<ApiJobTask>?) =
            tasks?.map { apiJobTask -> apiJobTask.toJobTask() } ?: emptyList()

        private fun deserializeEtas(etas: List<ApiEta>?) =
            etas?.map { apiEta -> apiEta.toEta() } ?: emptyList()

        // Passes each map key to toPoint, so the key supplies the rebuilt point's id. The list
        // order follows the map's iteration order.
        private fun getPoints(points: Map<String, ApiPoint>): List<Point> {
            val pointsArray: MutableList<Point> = mutableListOf()
            points.forEach { (key, apiPoint) ->
                pointsArray.add(apiPoint.toPoint(key))
            }
            return pointsArray
        }

    }

}
