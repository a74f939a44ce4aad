/*
 * Unchecked exception whose message embeds both the original and the updated Job as JSON, so the
 * two can be compared in one log line. The companion builds this text before the superclass
 * constructor runs, converting each Job to ApiJob and serialising it with one shared Gson.
 */
package com.torrevo.driver.model.exception

import com.torrevo.driver.model.Job
import com.torrevo.driver.model.internal.api.response.ApiJob
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class JobUpdateException(message: String, originalJob: Job, updatedJob: Job) :
  RuntimeException(formatMessage(message, originalJob, updatedJob)) {

  private companion object {
    /**
     * The quoted Z is literal text; the pattern itself sets no time zone.
     */
    private val gson: Gson = GsonBuilder().apply { setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }.create()

    private fun formatMessage(error: String, original: Job, updated: Job): String {
      return "Job update error: ($error) Original job=(${formatJob(original)}), Updated job=(${formatJob(updated)})" //NON-NLS
    }

    private fun formatJob(job: Job) = gson.toJson(ApiJob(job), ApiJob::class.java)
  }
}
