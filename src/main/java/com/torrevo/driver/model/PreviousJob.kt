/*
 * Holds a past job's id, its final status and an optional fleet contact.
 */
package com.torrevo.driver.model

class PreviousJob(val id: String, val status: PreviousJobStatus, val fleetContact: String? = null)
