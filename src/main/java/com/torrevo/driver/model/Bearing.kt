/*
 * Holds a heading in degrees together with a timestamp.
 */
package com.torrevo.driver.model

data class Bearing(val degrees: Float, val timestamp: Long)
