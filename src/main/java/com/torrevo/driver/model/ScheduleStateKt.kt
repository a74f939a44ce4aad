/*
 * Lists the schedule states counted as offline; Java sees it through the ScheduleStateKt class.
 */
@file:JvmName("ScheduleStateKt")

package com.torrevo.driver.model

val OFFLINE_STATES = listOf(ScheduleState.OFFLINE_SHIFT_OVER, ScheduleState.OFFLINE_MANUAL)
