/*
 * Reads a [longitude, latitude] position into LatLong, so [13.4, 52.5] gives latitude 52.5 and
 * longitude 13.4.
 */
@file:JvmName("ApiBoundsKt")

package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.LatLong

/**
 * A list with fewer than two values throws IndexOutOfBoundsException.
 */
fun List<Double>.toLatLong() = LatLong(latitude = this[1], longitude = this[0])
