/*
 * Caches one Job in the SharedPreferences behind the given Preferences, as ApiJob JSON next to an
 * update timestamp. load returns null when no job is stored or when jobExpiryMillis has passed
 * since that timestamp. save writes both values, and clear removes both.
 */
package com.torrevo.driver.model.internal.data

import android.content.SharedPreferences
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.internal.api.response.ApiJob
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.util.currentUtcMillis

class JobData(
    preferences: Preferences,
    private val jobExpiryMillis: Long) {

    private val sharedPreferences = preferences.preferences
    private val isJobExpired: Boolean
        get() {
            val lastUpdated = sharedPreferences.getLong(PREF_TIMESTAMP, 0)
            // With no timestamp stored, lastUpdated is 0, so the elapsed value is the whole
            // current time. Example: expiry 60000, updated 1000, now 61000 gives 60000 >= 60000,
            // so the job is expired.
            return (currentUtcMillis() - lastUpdated) >= jobExpiryMillis
        }

    fun clear() {
        sharedPreferences.edit()
            .remove(PREF_JOB)
            .remove(PREF_TIMESTAMP)
            .apply()
    }

    var lastUpdatedTime: Long
        get() = sharedPreferences.getLong(PREF_TIMESTAMP, 0)
        set(value) {
            sharedPreferences.edit()
                    .putLong(PREF_TIMESTAMP, value)
                    .apply()
        }

    fun load(): Job? {
        // Expiry is checked before the JSON is read, so a stale job is never parsed. Its entry
        // stays stored until clear or save replaces it.
        if(isJobExpired) {
            return null
        }

        sharedPreferences.getString(PREF_JOB, null)?.let {
            return GsonProvider.gson
                .fromJson(it, ApiJob::class.java)
                .toJob()
        }

        return null
    }

    fun save(job: Job, timestamp: Long) {
        val jobString = GsonProvider.toJson(ApiJob(job))
        val editor = sharedPreferences.edit()
            .putString(PREF_JOB, jobString)
        // A zero timestamp keeps the previously stored update time
        if (timestamp != 0L) {
            editor.putLong(PREF_TIMESTAMP, timestamp)
        }
        editor.apply()
    }

    companion object {
        private const val PREF_JOB = "active-job"
        private const val PREF_TIMESTAMP = "active-job-timestamp"
    }
}
