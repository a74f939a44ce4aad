/*
 * Shared helpers for job tasks: one finds the next collect task, one reads an event payload, and
 * one decides which task actions a state allows.
 */
package com.torrevo.driver.model.repository.job

import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.state.LocalState

/**
 * The search includes the given task itself. Example: with tasks [A, B, C] and task B, it searches
 * [B, C]. A null task searches every task, and a task not in the list gives null.
 */
fun Job.findFirstCollectTaskAfter(task: JobTask?): JobTask? {
  return tasks.let { tasks ->
    val slice = when (task) {
      null -> tasks
      else -> {
        val index = tasks.indexOf(task)
        when {
          index > -1 -> tasks.slice(index until tasks.size)
          else -> null
        }
      }
    }
    slice?.find { it.isCollectTask() }
  }
}

fun <T> DriverEvent.assertPayload(): T = when {
  // The cast is unchecked, so a wrong T only fails where the value is used.
  payload != null -> @Suppress("UNCHECKED_CAST") payload as T
  else -> throw IllegalArgumentException("No payload defined for: ${type.wireName}")
}

/**
 * ONLINE allows any action, even null. JOB allows only DRIVE and COLLECT, and every other state
 * allows nothing.
 */
fun isActionAllowedInState(state: LocalState, action: Action?) = when (state) {
  LocalState.ONLINE -> true
  LocalState.JOB -> listOf(Action.DRIVE, Action.COLLECT).contains(action)
  else -> false
}
